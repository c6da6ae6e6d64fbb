/*
 * Orders media items by whether their path looks like trash, comparing o2's flag before o1's.
 */
package app.restore

import compare.NullsafeComparators
import java.util.Comparator

class TrashFilterComparator(private val filter: MediaFolderFilter) : Comparator<MediaItem> {
    override fun compare(o1: MediaItem, o2: MediaItem): Int {
        // The swap means that, under an ascending compareNullable with false before true, trash
        // paths sort first.
        val isTrash1 = MediaFolderFilter.isTrashPath(o2.path)
        val isTrash2 = MediaFolderFilter.isTrashPath(o1.path)
        return NullsafeComparators.compareNullable(isTrash1, isTrash2)
    }
}
