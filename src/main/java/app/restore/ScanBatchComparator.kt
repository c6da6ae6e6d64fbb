/*
 * Orders media items by lastModified, largest first, by comparing the second item's time with the
 * first's.
 */
package app.restore

import java.util.Comparator

/**
 * Sorts newest files first.
 */
class ScanBatchComparator : Comparator<MediaItem> {

    /**
     * Reversed comparison: time 200 precedes 100; equal times compare equal.
     */
    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        return compareValues(
            o2.lastModified,
            o1.lastModified
        )
    }
}
