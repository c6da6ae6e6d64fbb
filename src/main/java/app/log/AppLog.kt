/*
 * Wraps android.util.Log in static methods. d, debug and log(msg) all write at debug level, and
 * @JvmOverloads gives Java callers a one-argument form that uses the default tag.
 */
package app.log

import android.util.Log

/**
 * The app's one log wrapper: every message goes to logcat under the given tag, "AppLog" by default.
 */
object AppLog {
    private const val TAG = "AppLog"

    @JvmStatic
    @JvmOverloads
    fun d(msg: String, tag: String = TAG) {
        Log.d(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun debug(msg: String, tag: String = TAG) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun log(priority: Int, msg: String, throwable: Throwable?) {
        // The stack trace follows the message after a newline. Log.getStackTraceString gives no
        // trace when the cause chain holds an UnknownHostException.
        Log.println(priority, TAG, if (throwable == null) msg else msg + "\n" + Log.getStackTraceString(throwable))
    }
}
