/*
 * Wraps one MediaPicker bound to REQUEST_AVATAR. Confirming the dialog opens the picker. The host
 * activity must forward its activity results to handleActivityResult, and the chosen media then
 * appears on the picker's LiveData, exposed here as pickedMedia.
 */
package app.user

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import com.garrovia.chat.common.base.BaseDialog
import user.MediaPicker
import user.MediaResult

/**
 * The real-person prompt: when the avatar is not a real person, a dialog asks for a new one and
 * opens the gallery; the picture picked comes out in [pickedMedia].
 */
class ChatCertifyHelper {
    private val picker = MediaPicker(REQUEST_AVATAR)

    /**
     * A getter, so observers always reach the picker's own LiveData rather than a copy.
     */
    val pickedMedia: LiveData<MediaResult> get() = picker.result

    fun showCertifyDialog(
        activity: Activity,
        isAvatar: Boolean,
        tip: String?,
        source: Int,
        showCancel: Boolean,
        isVideo: Boolean,
        type: Int
    ) {
        // A null tip falls back to the default text, and showCancel decides whether the cancel
        // button is offered.
        BaseDialog.show(
            activity,
            title = "真人认证",
            content = tip ?: "当前头像未通过真人检测，请上传本人真实头像",
            cancelText = "取消",
            confirmText = "上传头像",
            showCancel = showCancel,
            onConfirm = { picker.open(activity, 1) }
        )
    }

    /**
     * Must be called from the host's onActivityResult, or the picked picture never reaches
     * pickedMedia.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        picker.handleActivityResult(requestCode, resultCode, data)

    companion object {
        const val REQUEST_AVATAR = 3101
    }
}
