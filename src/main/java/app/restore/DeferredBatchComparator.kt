/*
 * Equal timestamps compare as 0, so a stable sort such as sortedWith keeps tied items in their
 * original order.
 */
package app.restore

import java.util.Comparator

/**
 * Sorts newest files first.
 */
class DeferredBatchComparator : Comparator<MediaItem> {

    /**
     * Descending by timestamp: 200 precedes 100; equal times give 0.
     */
    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        return compareValues(
            o2.lastModified,
            o1.lastModified
        )
    }
}
