/*
 * Matches image names by lowercased suffix, returning the matched suffix or an empty string; both
 * thresholds are 1024 and scanSystem answers false.
 */
package app.filter

import com.mobile.filefinder.core.TypeFilter

class ImageFilter : TypeFilter {
    val extensions = listOf("jpg","png","gif","tif","bmp","webp","jpeg")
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
