/*
 * Turns a file name into a drawable, reusing MediaFilters' shared audio and document extension
 * sets. When the two maps are joined the right-hand one wins, so an extension in both sets gets
 * the document icon.
 */
package app.filter2

import com.mobile.filefinder.core.TypeFilter
import com.mobispeedy.recovery.R

/** The kind filters of the result lists, and the icon shown for files without a thumbnail. */
object FileTypes {
    val imageFilter: TypeFilter = MediaFilters.image
    val videoFilter: TypeFilter = MediaFilters.video

    /** Icon by extension: audio files and documents; anything else gets the plain file icon. */
    val iconMap: Map<String, Int> = MediaFilters.audio.extensions.associateWith { R.drawable.icon_audio } +
            MediaFilters.other.extensions.associateWith { R.drawable.icon_document }

    fun iconFor(fileName: String): Int {
        // "Song.MP3" looks up "mp3"; a name without a dot looks up the whole lower-cased name, so
        // only lower-case keys can ever match.
        return iconMap[fileName.substringAfterLast('.').lowercase()] ?: R.drawable.icon_file
    }
}
