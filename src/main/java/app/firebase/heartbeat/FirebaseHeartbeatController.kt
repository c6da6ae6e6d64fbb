/*
 * Keeps one preferences entry per calendar day, keyed by the date and holding the time of that
 * day's first call. Nothing here removes the entries for earlier days.
 */
package app.firebase.heartbeat

import android.content.Context
import com.google.firebase.events.Publisher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records the days on which the Firebase app identified by [persistenceKey] came to the
 * foreground, at most one heartbeat a day, in its own preferences file.
 */
class FirebaseHeartbeatController(context: Context, persistenceKey: String, publisher: Publisher?) {
    private val prefs = context.getSharedPreferences("FirebaseHeartBeat$persistenceKey", Context.MODE_PRIVATE)

    /** Registers today's heartbeat; a second call on the same day changes nothing. */
    fun registerHeartBeat() {
        // The US locale keeps the key in ASCII digits whatever the user's locale is. The day
        // follows the device's default time zone, so changing zones can shift the day boundary.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (!prefs.contains(today)) {
            prefs.edit().putLong(today, System.currentTimeMillis()).apply()
        }
    }
}
