/*
 * Each filter is a single instance built on first access. @JvmField exposes each one as a static
 * field that Java code reads without a getter.
 */
package app.filter2

import app.filter.AudioFilter
import app.filter.DocumentFilter
import app.filter.ImageFilter
import app.filter.VideoFilter

/** One shared filter per file kind, to tell a file's kind from its name. */
object MediaFilters {
    @JvmField
    val image = ImageFilter()
    @JvmField
    val video = VideoFilter()
    @JvmField
    val audio = AudioFilter()
    @JvmField
    val other = DocumentFilter()
}
