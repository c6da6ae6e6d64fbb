package compare

/**
 * Selects either non-null comparable and provides the comparison result.
 * A null value is less than any non-null value.
 * If both objects are null objects, it returned equality value.
 */
object NullsafeComparators {

    /**
     * null-safe comparable
     */
    @JvmStatic
    fun <T : Comparable<*>> compareNullable(o1: T?, o2: T?): Int {
        // Identity check first makes two nulls, or the same instance, equal without calling
        // compareTo.
        if (o1 === o2)
            return 0
        if (o1 == null)
            return -1
        @Suppress("UNCHECKED_CAST")
        return if (o2 == null) 1 else (o1 as Comparable<Any>).compareTo(o2)
    }
}
