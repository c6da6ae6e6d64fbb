/*
 * Passes the second item's timestamp first to compareValues, so 200 sorts before 100.
 */
package app.restore

import java.util.Comparator

/**
 * Sorts newest files first.
 */
class NewestFirstComparatorC : Comparator<MediaItem> {

    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        return compareValues(
            o2.lastModified,
            o1.lastModified
        )
    }
}
