/*
 * current is created when the object is first touched; @JvmField lets Java code read it as a
 * static field.
 */
package app.platform

import app.compat.ThrowableCompat
import app.random.RandomStrategy

/**
 * Picks the platform implementation once: the most derived strategy, which itself checks the SDK
 * level for suppressed exceptions and for the random source.
 */
object PlatformSupport {
    @JvmField
    val current: ThrowableCompat = RandomStrategy()
}
