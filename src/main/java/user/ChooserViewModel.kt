/*
 * Opens PictureSelector's camera or album from an activity and turns its activity result into a
 * picturesSelected event. chooseFile maps the type to a mime type and starts the selector under
 * REQUEST_CODE. The hosting activity must forward its onActivityResult to handleActivityResult,
 * which claims that code and publishes the pick. Album thumbnails load through the nested Glide
 * engine.
 */
package user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine

/**
 * The file chooser of a web page (PictureSelector): the camera or the album, for pictures (type 1),
 * videos (type 2) or both (type 0). The pick comes back through the activity's result
 * ([handleActivityResult]) and is handed on as [picturesSelected].
 */
class ChooserViewModel : ViewModel() {

    /**
     * The mutable source is kept private; observers read it only through picturesSelected.
     */
    private val selection = MutableLiveData<PictureSelectionEvent>()

    val picturesSelected: LiveData<PictureSelectionEvent> = selection

    /** Opens the camera (useCamera) or the album, one item; onError when neither can open. */
    fun chooseFile(activity: FragmentActivity, useCamera: Boolean, type: Int, onError: () -> Unit) {
        // Any type other than 1 or 2, for example 0 or 5, allows both pictures and videos.
        val mimeType = when (type) {
            1 -> SelectMimeType.ofImage()
            2 -> SelectMimeType.ofVideo()
            else -> SelectMimeType.ofAll()
        }
        // Anything thrown while the selector is built or launched is caught and reported only
        // through onError; selection is not touched.
        runCatching {
            if (useCamera) {
                // The camera path sets no image engine, but it uses the same REQUEST_CODE, so
                // handleActivityResult serves both paths.
                PictureSelector.create(activity)
                    .openCamera(mimeType)
                    .forResultActivity(REQUEST_CODE)
            } else {
                PictureSelector.create(activity)
                    .openGallery(mimeType)
                    .setImageEngine(GlideImageEngine)
                    .setMaxSelectNum(1)
                    .forResult(REQUEST_CODE)
            }
        }.onFailure { onError() }
    }

    /** True when this was the chooser's result and something was picked (it goes to picturesSelected). */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Another request's result, a cancelled pick or a missing Intent returns false without
        // touching selection, so the caller can pass the result on elsewhere.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return false
        // The list is published even when it is empty.
        selection.value = PictureSelectionEvent(PictureSelector.obtainSelectorList(data))
        return true
    }

    /** The album's thumbnails, through Glide. */
    private object GlideImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * Glide resizes the image to maxWidth by maxHeight before it is shown.
         */
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        /**
         * Covers and grid cells are center-cropped to fill their ImageView.
         */
        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }

    companion object {
        /**
         * handleActivityResult claims results by this code, so no other request of the host
         * activity may use it.
         */
        const val REQUEST_CODE = 0x5E1
    }
}
