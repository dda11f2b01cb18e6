/*
 * Forwards each call unchanged to Log.d, with the caller's tag and message.
 */
package log

import android.util.Log

/** The app's debug log: one line per call, written to the Android log under the caller's tag. */
object LogUtil {
    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
