package com.mobile.filefinder.core

/** Decides which files a scan keeps, by extension and size. */
interface TypeFilter {
    /** Files at or under this size are skipped. */
    val minLength: Long

    /** The size floor for files whose type is read from their content. */
    val unknownMinLength: Long

    /** Whether /system is scanned as well. */
    fun scanSystem(): Boolean

    /** The file's type for this filter, or "" when it does not match. */
    fun getMiniType(name: String): String
}
