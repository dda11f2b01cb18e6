/*
 * Wraps a MediaPicker made with REQUEST_PICTURES. Opening the gallery and activity results go
 * straight through to it, and each result it posts is rewrapped as a SelectedResult carrying its
 * medias.
 */
package service

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia
import user.MediaPicker

/**
 * The chat screen's picture picking: opens PictureSelector's gallery for up to [sendHeart]'s
 * action pictures; the host activity hands its activity result to [handleActivityResult], and the
 * picked pictures come out in [selectedResult].
 */
class ChatHelper {
    class SelectedResult(val mediaList: List<LocalMedia>)

    val selectedResult = MutableLiveData<SelectedResult>()

    private val picker = MediaPicker(REQUEST_PICTURES)

    init {
        /**
         * observeForever needs no lifecycle owner, so each picker result is rewrapped even when
         * nothing observes selectedResult.
         */
        picker.result.observeForever { selectedResult.value = SelectedResult(it.medias) }
    }

    /** Opens the gallery for at most [action] pictures. */
    fun sendHeart(activity: Activity, action: Int) {
        picker.open(activity, action)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        picker.handleActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val REQUEST_PICTURES = 0x1C9
    }
}
