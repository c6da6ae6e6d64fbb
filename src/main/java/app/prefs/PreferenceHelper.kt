/*
 * Builds a lazy process-wide singleton with double-checked locking. It keeps the application
 * context, so no activity is held.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's settings store (the PIN, the restore folder), one per process. */
class PreferenceHelper private constructor(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    /**
     * Each access calls edit() and returns a new Editor, so changes must be applied through the
     * same Editor object they were put into.
     */
    val editor: SharedPreferences.Editor?
        get() = preferences.edit()

    companion object {
        @Volatile
        private var instance: PreferenceHelper? = null

        @JvmStatic
        fun get(context: Context): PreferenceHelper =
            instance ?: synchronized(this) {
                instance ?: PreferenceHelper(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun getInstance(context: Context): PreferenceHelper = get(context)
    }
}
