/*
 * Orders MediaItems by descending lastModified: for timestamps 200 and 100, 200 comes first.
 */
package app.restore

import java.util.Comparator

/**
 * Sorts newest files first.
 */
class NewestFirstComparatorB : Comparator<MediaItem> {

    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        return compareValues(
            o2.lastModified,
            o1.lastModified
        )
    }
}
