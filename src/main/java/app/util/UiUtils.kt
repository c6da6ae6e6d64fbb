/*
 * Converts dp to pixels by density and truncates, so at density 2.75 the radius is 22 px.
 */
package app.util

import android.content.Context

/** Sizes of the result lists' views. */
object UiUtils {
    /** The thumbnails' corner radius: 8 dp in pixels. */
    @JvmStatic
    fun cornerRadius(context: Context): Int {
        return (8 * context.resources.displayMetrics.density).toInt()
    }
}
