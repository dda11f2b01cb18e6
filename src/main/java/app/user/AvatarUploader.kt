/*
 * Uploads a local file through MineRepository inside the activity's lifecycle scope and passes the
 * stored address to a callback. The two aliases let the voice-sign dialogs use this same object
 * under their own names.
 */
package app.user

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.viewscope.launchRequest
import viewmodel.MineRepository

/** The voice sign's upload (VoiceSignDialog, ReplySignDialog) is the pictures' upload. */
typealias UploadManager = AvatarUploader
typealias FileUploadManager = AvatarUploader

/** Uploads a picked picture or a recorded voice and hands its address on. */
object AvatarUploader {
    private val repository by lazy { MineRepository() }

    /** Uploads the file at [path] into [dir]; [onUploaded] gets its address once stored. */
    fun upload(activity: FragmentActivity, dir: String, path: String?, onUploaded: (String) -> Unit) {
        // A null or empty path returns here, with no request and no callback.
        if (path.isNullOrEmpty()) return
        // The request is tied to activity.lifecycleScope, so it ends once the activity is
        // destroyed. A result with no data or no url never calls onUploaded.
        activity.lifecycleScope.launchRequest({ repository.upload(dir, path) }, { result ->
            result.data?.url?.let(onUploaded)
        })
    }
}
