/*
 * Scans index pairs up to the shorter table's length; a null name never matches, and duplicates
 * resolve to the first.
 */
package app.util

/** Maps a name through two parallel tables. */
object NameMapper {
    /** Returns to[i] for the first from[i] equal to [name], or null when no entry matches. */
    @JvmStatic
    fun lookup(name: String?, from: Array<String>, to: Array<String>): String? {
        for (i in 0 until minOf(from.size, to.size)) {
            if (from[i] == name) return to[i]
        }
        return null
    }
}
