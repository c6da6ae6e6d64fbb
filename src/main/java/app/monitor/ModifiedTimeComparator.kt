/*
 * Passing o2's timestamp first reverses the natural order, so files whose lastModified is 0, such
 * as missing ones, sort last.
 */
package app.monitor

import compare.NullsafeComparators
import java.io.File
import java.util.Comparator

// Orders files newest first
internal class ModifiedTimeComparator<T> : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return NullsafeComparators.compareNullable(o2.lastModified(),o1.lastModified())
    }
}
