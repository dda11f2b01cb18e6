/*
 * Compares the year and day-of-year of two calendars in the default time zone, so the same day
 * number in a different year is not today.
 */
package app.ui

import java.util.Calendar

/** Date checks on millisecond times. */
object DateUtils2 {
    /** Whether [time] falls on today's date (this device's time zone). */
    @JvmStatic
    fun isToday(time: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }
}
