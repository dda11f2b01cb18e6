package tracking

import android.util.Log

/** Records a named app event (e.g. why the user was logged out) in the log. */
object LogUtil {
    fun record(event: String, message: String) {
        Log.i("LogUtil", "$event: $message")
    }
}
