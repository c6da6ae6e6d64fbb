/*
 * Descending lastModified order: compare returns negative when o1 is newer, e.g. 200 versus 100.
 */
package app.restore

import java.util.Comparator

/**
 * Sorts newest files first.
 */
class NewestFirstComparatorJ : Comparator<MediaItem> {

    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        return compareValues(
            o2.lastModified,
            o1.lastModified
        )
    }
}
