/*
 * Combines the document, audio, image and video suffix lists into one filter with zero size
 * thresholds, answering the matched suffix or an empty string.
 */
package app.filter

import com.mobile.filefinder.core.TypeFilter

class AllTypesFilter : TypeFilter {
    val extensions = listOf(
        "apk","zip","7z","7zip","csv","doc","docx","epub","pdf","ppt","pptx","rar","rtf","txt","vcf","vsd","xls","xlsx",
        "pcm", "wav", "aiff", "mp3", "aac", "ogg", "wma", "flac", "alac", "opus",
        "jpg","png","gif","tif","bmp","webp","jpeg",
        "avi","wmv","mpg","mpeg","mov","rm","ram","swf","mp4","mp4")
    override val minLength: Long
        get() = 0
    override val unknownMinLength: Long
        get() = 0

    override fun scanSystem(): Boolean {
        return true
    }

    override fun getMiniType(name: String): String {
        // Suffixes carry no dot and are tried in list order, so "a.7zip" yields "zip".
        return extensions.find { name.lowercase().endsWith(it)}?: ""
    }
}
