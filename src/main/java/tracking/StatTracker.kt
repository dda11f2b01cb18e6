/*
 * Writes each event as one info log line. Both values default to empty, so track(7) logs 7
 * followed by two blanks.
 */
package tracking

import android.util.Log

/**
 * Statistics events (an event number with up to two values). The statistics service is not part
 * of this build: events go to the log.
 */
object StatTracker {
    fun track(event: Int, content: String = "", value: String = "") {
        Log.i("StatTracker", "$event $content $value")
    }
}
