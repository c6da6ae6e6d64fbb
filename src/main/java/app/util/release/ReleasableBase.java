/*
 * Abstract base whose nested Released class holds a volatile flag; ensureNotReleased throws
 * IllegalStateException once that flag is set.
 */
package app.util.release;

public abstract class ReleasableBase {

    public static final class Released extends ReleasableBase {
        public volatile boolean released;

        public final void ensureNotReleased() {
            if (released)
                throw new IllegalStateException("Already released");
        }
    }
}
