/*
 * Orders by lastModified from newest to oldest, comparing timestamps such as 200 ahead of 100.
 */
package app.restore

import java.util.Comparator

/**
 * Sorts newest files first.
 */
class NewestFirstComparatorM : Comparator<MediaItem> {

    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        return compareValues(
            o2.lastModified,
            o1.lastModified
        )
    }
}
