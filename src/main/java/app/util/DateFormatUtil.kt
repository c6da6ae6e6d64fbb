/*
 * Formats epoch milliseconds as a year-month-day label in the device's default time zone.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day labels of the result lists; "2024-05-31" sorts as text in date order. */
object DateFormatUtil {
    @JvmStatic
    fun formatDay(time: Long): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))
    }
}
