/*
 * One mutable Context slot that stays null until something assigns it.
 */
package app.common

import android.content.Context

/** The application context, kept for work that outlives a screen (media scans of restored files). */
object AppContextHolder {
    @JvmField
    var appContext: Context? = null
}
