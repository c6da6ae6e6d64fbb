package compare

/**
 * Compares comparables in their natural order.
 */
object NaturalOrderComparator : Comparator<Comparable<Any>> {

    /**
     * Compares [a] with [b] for order. Returns zero if [a] is equal to [b],
     * a negative number if [a] is less than [b], or a positive number if it's greater than [b].
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    /**
     * Returns a comparator that imposes the reverse ordering of this comparator.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
