/*
 * Opens the gallery through a MediaPicker tied to REQUEST_AVATAR. Activity results forwarded to
 * handleResult reach the picker, and the chosen picture is observed through mediaSelections.
 */
package helper

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import user.MediaPicker
import user.MediaResult

/** Picks a new avatar in the gallery; the picture comes out in [mediaSelections]. */
class AvatarMediaHelper {
    private val picker = MediaPicker(REQUEST_AVATAR)

    val mediaSelections: LiveData<MediaResult> get() = picker.result

    fun pickAvatar(activity: Activity, crop: Boolean, isAvatar: Boolean) {
        picker.open(activity, 1)
    }

    /**
     * Forward the activity's results here. A picked image then arrives through mediaSelections.
     */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) =
        picker.handleActivityResult(requestCode, resultCode, data)

    companion object {
        const val REQUEST_AVATAR = 3102
    }
}
