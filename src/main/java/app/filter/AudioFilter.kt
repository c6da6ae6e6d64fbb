/*
 * Matches audio names by lowercased suffix, returning the first matching entry or an empty string,
 * and reports 50 for both size thresholds.
 */
package app.filter

import com.mobile.filefinder.core.TypeFilter

class AudioFilter : TypeFilter {
    val extensions = listOf("pcm", "wav", "aiff", "mp3", "aac", "ogg", "wma", "flac", "alac", "opus")

    override val minLength: Long
        get() = 50

    override val unknownMinLength: Long
    get() = 50

    override fun scanSystem(): Boolean {
        return true
    }

    override fun getMiniType(name: String): String {
        return extensions.find { name.lowercase().endsWith(it)}?: ""
    }
}
