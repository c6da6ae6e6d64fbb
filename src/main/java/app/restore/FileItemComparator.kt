/*
 * Orders media items by lastModified with o2 passed before o1, so under an ascending
 * compareNullable the later timestamps come first.
 */
package app.restore

import compare.NullsafeComparators
import java.util.Comparator

class FileItemComparator : Comparator<MediaItem> {
    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        return NullsafeComparators.compareNullable(o2.lastModified, o1.lastModified)
    }
}
