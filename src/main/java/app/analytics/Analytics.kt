/*
 * One shared Analytics instance, reached through getInstance or instance, turns events into log
 * lines; every overload ends in logEvent(name, Bundle?).
 */
package app.analytics

import android.os.Bundle
import android.util.Log

/**
 * Event logging for the app. The analytics service is not available here, so each event is
 * recorded with its parameters in the log under the tag "Analytics".
 */
class Analytics private constructor() {

    fun logEvent(name: String) {
        logEvent(name, null as Bundle?)
    }

    fun logEvent(name: String, params: Bundle?) {
        // Sorted keys keep the output stable: a bundle with b=2 and a=1 logs "open {a=1,b=2}", and
        // a null or empty bundle logs just the name.
        val text = params?.keySet()?.sorted()?.joinToString(",") { "$it=${params.get(it)}" }
        Log.i(TAG, if (text.isNullOrEmpty()) name else "$name {$text}")
    }

    fun logEvent(name: String, key: String, value: String) {
        logEvent(name, Bundle().apply { putString(key, value) })
    }

    fun logEventWithParam(name: String, key: String, value: String) {
        logEvent(name, key, value)
    }

    companion object {
        const val TAG = "Analytics"
        private val INSTANCE = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = INSTANCE

        @JvmStatic
        fun instance(): Analytics = INSTANCE
    }
}
