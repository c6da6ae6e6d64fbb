package compare

/**
 * Compares objects in reverse natural ordering, by comparing the second
 * argument with the first one.
 */
object ReverseOrderComparator : Comparator<Comparable<Any>> {

    /**
     * Compares [b] with [a] for order. Returns zero if they are equal,
     * a negative number if [b] is less than [a], or a positive number if [b] is greater than [a].
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    /**
     * Returns a comparator that imposes the reverse ordering of this comparator.
     */
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
