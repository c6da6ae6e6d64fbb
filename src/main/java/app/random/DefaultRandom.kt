/*
 * Every method draws from impl, so a subclass that overrides impl changes the source for nextBits,
 * nextInt, nextLong and nextDouble alike.
 */
package app.random

import kotlin.random.Random

/**
 * The default platform random: one java.util.Random per thread. Subclasses may supply another
 * source through [impl].
 */
open class DefaultRandom : Random() {
    /**
     * Each DefaultRandom has its own ThreadLocal, and each thread lazily gets a separate
     * java.util.Random on its first use.
     */
    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue() = java.util.Random()
    }

    open val impl: java.util.Random
        get() = implStorage.get()!!

    // The upper bitCount bits of a random int; zero bits give 0.
    override fun nextBits(bitCount: Int): Int = impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(until: Int): Int = impl.nextInt(until)

    override fun nextLong(): Long = impl.nextLong()

    override fun nextDouble(): Double = impl.nextDouble()
}
