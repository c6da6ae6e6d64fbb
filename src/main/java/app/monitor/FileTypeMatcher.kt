/*
 * Decides whether a file name falls in any supported category by asking the image, video, audio
 * and document filters in that order, stopping at the first non-empty match; size thresholds play
 * no part here.
 */
package app.monitor

import app.filter.AudioFilter
import app.filter.DocumentFilter
import app.filter.ImageFilter
import app.filter.VideoFilter

internal class FileTypeMatcher {
    val imageFilter = ImageFilter()
    val videoFilter = VideoFilter()
    val audioFilter = AudioFilter()
    val documentFilter = DocumentFilter()

    fun isKnownType(name: String): Boolean {
        return imageFilter.getMiniType(name).isNotEmpty()
                || videoFilter.getMiniType(name).isNotEmpty()
                || audioFilter.getMiniType(name).isNotEmpty()
                || documentFilter.getMiniType(name).isNotEmpty()
    }
}
