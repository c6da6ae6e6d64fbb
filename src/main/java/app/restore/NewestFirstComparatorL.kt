/*
 * Compares o2 before o1, so items with later lastModified values come first in sorts.
 */
package app.restore

import java.util.Comparator

/**
 * Sorts newest files first.
 */
class NewestFirstComparatorL : Comparator<MediaItem> {

    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        return compareValues(
            o2.lastModified,
            o1.lastModified
        )
    }
}
