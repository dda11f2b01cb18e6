/*
 * Adds the keep-screen-on flag to the activity window. This object never clears it again.
 */
package helper

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen on while a face scan runs. */
object FaceVerifyGuard {
    fun onVerifyStart(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
