/*
 * Checks that LineReader splits a file's bytes into lines ending in LF or CRLF, even when a CRLF
 * pair is split across an 8192-byte buffer fill. It also checks that an unterminated tail raises
 * EOFException, that close can be called twice and later reads fail with a fixed message, and that
 * the constructor accepts only Encodings.supported.
 */
package app.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.io.Encodings;
import app.io.LineReader;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** LineReader over a file, as a journal reader would use it. */
public class LineReaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes text as US-ASCII into a new file in the rule's temporary folder, which the rule
     * deletes after each test.
     */
    private File file(String text) throws IOException {
        File f = tmp.newFile();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.US_ASCII));
        return f;
    }

    @Test
    public void readsLfAndCrlfLinesAcrossBufferFillsThenEof() throws IOException {
        // The third line's "\r" is byte 8191 and its "\n" byte 8192, the first of the second fill.
        String long3 = "y".repeat(8186);
        LineReader reader = new LineReader(new FileInputStream(file("a\r\nb\n" + long3 + "\r\ntail")), Encodings.supported);
        assertEquals("a", reader.readLine());
        assertEquals("b", reader.readLine());
        assertEquals(long3, reader.readLine());
        // An unterminated last line is not a line.
        assertThrows(EOFException.class, reader::readLine);
        reader.close();
        // A second close must not throw; only a read after closing does.
        reader.close();
        IOException closed = assertThrows(IOException.class, reader::readLine);
        assertEquals("LineReader is closed", closed.getMessage());
    }

    @Test
    public void acceptsOnlyTheSupportedEncoding() throws IOException {
        try (FileInputStream in = new FileInputStream(file("x\n"))) {
            // Any charset other than the supported one is refused with IllegalArgumentException,
            // and a null charset with NullPointerException.
            assertThrows(IllegalArgumentException.class, () -> new LineReader(in, StandardCharsets.UTF_8));
            assertThrows(NullPointerException.class, () -> new LineReader(in, null));
        }
    }
}
