package app.ui

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Times as the chat shows them. */
object TimeFormatter {
    /** A call length: 65 seconds is "01:05", an hour and more "1:00:05". */
    fun format(seconds: Int): String {
        val s = maxOf(seconds, 0)
        val h = s / 3600
        val m = s % 3600 / 60
        val sec = s % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, sec) else String.format(Locale.US, "%02d:%02d", m, sec)
    }

    fun formatDuration(seconds: Int): String = format(seconds)

    /** A message time (seconds): "HH:mm" today, "昨天 HH:mm" yesterday, else "MM-dd HH:mm" (with the year when not this year). */
    fun formatMsgTime(seconds: Long): String {
        val time = Calendar.getInstance().apply { timeInMillis = seconds * 1000 }
        val now = Calendar.getInstance()
        val date = Date(seconds * 1000)
        val sameYear = time.get(Calendar.YEAR) == now.get(Calendar.YEAR)
        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR)
        val pattern = when {
            sameYear && dayDiff == 0 -> "HH:mm"
            sameYear && dayDiff == 1 -> "昨天 HH:mm"
            sameYear -> "MM-dd HH:mm"
            else -> "yyyy-MM-dd HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }
}
