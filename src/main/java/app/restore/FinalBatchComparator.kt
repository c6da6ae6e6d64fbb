/*
 * Tied timestamps return 0, so Collections.sort and sortedWith, both stable, leave tied items in
 * their incoming order.
 */
package app.restore

import java.util.Comparator

/**
 * Sorts newest files first.
 */
class FinalBatchComparator : Comparator<MediaItem> {

    /**
     * Swapped operands give descending lastModified; e.g. 200 comes before 100.
     */
    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        return compareValues(
            o2.lastModified,
            o1.lastModified
        )
    }
}
