package continuation

import java.lang.reflect.Method

/**
 * Holds a cache of three reflected methods.
 */
object MethodCache {

    /**
     * Cached methods, or null while nothing is cached yet.
     */
    @JvmField
    var cache: MethodHolder? = null

    /**
     * A null field means that method is absent; EMPTY has all three absent, unlike a null cache.
     */
    class MethodHolder(
        @JvmField val getter: Method?,
        @JvmField val setter: Method?,
        @JvmField val fallback: Method?
    )

    // Entry that holds no methods
    @JvmField
    val EMPTY = MethodHolder(null, null, null)
}
