/*
 * Writes one info log line with the current wall-clock time in milliseconds each time run is
 * called.
 */
package setup

import android.util.Log

/** Start-up work that needs no context: records that the process started. */
object SetupTask {
    fun run() {
        Log.i("SetupTask", "process start ${System.currentTimeMillis()}")
    }
}
