/*
 * Recognises video names by lowercased suffix, answering the matched entry or an empty string;
 * both thresholds are 1024 and scanSystem answers false, like the image filter.
 */
package app.filter

import com.mobile.filefinder.core.TypeFilter

class VideoFilter : TypeFilter {
    val extensions = listOf("avi","wmv","mpg","mpeg","mov","rm","ram","swf","mp4","mp4")
    override val minLength: Long
        get() = 1024
    override val unknownMinLength: Long
        get() = 1024

    override fun scanSystem(): Boolean {
        return false
    }

    override fun getMiniType(name: String): String {
       return extensions.find { name.lowercase().endsWith(it)}?: ""
    }
}
