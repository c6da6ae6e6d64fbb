/*
 * For o1 at 100 and o2 at 200, compareValues(200, 100) is positive, so o1 sorts after o2.
 */
package app.restore

import java.util.Comparator

/**
 * Sorts newest files first.
 */
class DetectedBatchComparator : Comparator<MediaItem> {

    /**
     * Compares o2 to o1, so newer timestamps sort ahead of older ones.
     */
    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        return compareValues(
            o2.lastModified,
            o1.lastModified
        )
    }
}
