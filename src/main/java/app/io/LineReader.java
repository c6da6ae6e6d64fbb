package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Helper class for reading lines from a stream. Buffers the underlying
 * stream to avoid syscall overhead.
 */
public final class LineReader implements Closeable {
    /**
     * Unread bytes are buffer[pos, end). end is set to -1 mid-read so that pos >= end forces a
     * refill on the next call.
     */
    public int pos;
    public int end;
    public final InputStream inputStream;
    public final Charset charset;
    public byte[] buffer;

    /**
     * Constructs a new {@code LineReader} with the specified charset and an
     * 8192 byte buffer.
     *
     * @param inputStream the {@code InputStream} to read data from.
     * @param charset     the charset used to decode data. Only
     *                    {@link Encodings#supported} is accepted.
     * @throws NullPointerException     if {@code charset} is null.
     * @throws IllegalArgumentException if the specified charset is not
     *                                  supported.
     */
    public LineReader(FileInputStream inputStream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(Encodings.supported)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.inputStream = inputStream;
        this.charset = charset;
        // A null buffer later marks the reader as closed. See readLine and close.
        this.buffer = new byte[8192];
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException if the stream is closed, the input ends or another
     *                     IOException occurs.
     */
    public String readLine() throws IOException {
        // Locking on the stream keeps pos, end and buffer consistent between concurrent readLine
        // and close calls.
        synchronized (inputStream) {

            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            if (pos >= end) {
                int bytesRead = inputStream.read(buffer, 0, buffer.length);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = bytesRead;
            }
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    // The '\r' is stripped only when it is in this same fill. For "ab\r\n" with
                    // pos 0, '\n' is at 3, so lineEnd is 2 and the result is "ab".
                    int lineEnd = ((i != pos) && (buffer[i - 1] == '\r')) ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Slower path, the line spans more than one buffer fill
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // When '\r' ends one fill and '\n' starts the next, the '\r' is the last byte
                    // copied into out, so it is trimmed here.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        // The charset name comes from an existing Charset, so this lookup is not
                        // expected to fail.
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(buffer, pos, end - pos);
                end = -1; // mark the buffer as consumed in case the read below fails

                int wasRead = inputStream.read(buffer, 0, buffer.length);
                // Bytes already copied into out are dropped here, so a final line without '\n' is
                // never returned.
                if (wasRead == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = wasRead;
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Closes the reader. This implementation closes the underlying stream.
     *
     * @throws IOException if an error occurs while closing the stream.
     */
    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            // A second close does nothing, because buffer is already null.
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }
}
