/*
 * Builds and shows a toast in one call, passing the duration through unchanged.
 */
package app.util

import android.content.Context
import android.widget.Toast

/** Shows a toast; duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, text: String, duration: Int) {
        Toast.makeText(context, text, duration).show()
    }
}
