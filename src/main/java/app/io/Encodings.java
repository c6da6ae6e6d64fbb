/*
 * Holds charset constants for the io readers; the private constructor keeps the holder from being
 * instantiated.
 */
package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets the readers in this package accept.
 */
public final class Encodings {
    /** The only charset LineReader accepts. */
    public static final Charset supported = StandardCharsets.US_ASCII;

    private Encodings() {
    }
}
