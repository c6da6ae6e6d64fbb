/*
 * Inlined at each call site; the actual adding goes through PlatformSupport's shared compat
 * object, which is picked for the running platform.
 */
package app.pelmerio

import app.platform.PlatformSupport

@kotlin.SinceKotlin(version = "1.1")
public inline fun Throwable.addSuppressedIfDifferent(exception: Throwable): Unit {
    // The identity check keeps an exception from being added to itself, which addSuppressed
    // rejects.
    if (this !== exception) {
        PlatformSupport.current.addSuppressedSafely(this, exception)
    }
}
