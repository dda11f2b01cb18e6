/*
 * Marks the activity window secure when a scan starts. This object never removes that flag again.
 */
package helper

import android.app.Activity
import android.view.WindowManager

/** Keeps the face scan out of screenshots and screen recordings. */
object ScreenCaptureGuard {
    fun onVerifyStart(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
