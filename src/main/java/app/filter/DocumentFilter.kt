/*
 * Matches archive, package and document names by lowercased suffix with zero size thresholds; the
 * first hit in list order wins, so "backup.7zip" returns "zip", not "7zip".
 */
package app.filter

import com.mobile.filefinder.core.TypeFilter

class DocumentFilter : TypeFilter {
    val extensions =
        listOf("apk","zip","7z","7zip","csv","doc","docx","epub","pdf","ppt","pptx","rar","rtf","txt","vcf","vsd","xls","xlsx")
    override val minLength: Long
        get() = 0
    override val unknownMinLength: Long
        get() = 0

    override fun scanSystem(): Boolean {
        return true
    }

    override fun getMiniType(name: String): String {
        return extensions.find { name.lowercase().endsWith(it) } ?: ""
    }
}
