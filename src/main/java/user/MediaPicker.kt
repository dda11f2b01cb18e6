package user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ImageEngine

/**
 * Picks pictures in PictureSelector's gallery for an activity result ([requestCode]); the picked
 * media come out in [result]. Pictures are sent as they are (their path is the "compressed" one).
 */
class MediaPicker(private val requestCode: Int) {
    val result = MutableLiveData<MediaResult>()

    fun open(activity: Activity, maxNum: Int) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine)
            .setCompressEngine(CompressFileEngine { _, sources, listener ->
                sources.forEach { listener.onCallback(it.toString(), it.path ?: it.toString()) }
            })
            .setSelectionMode(if (maxNum > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .setMaxSelectNum(maxNum.coerceAtLeast(1))
            .forResult(requestCode)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null) return
        val medias = PictureSelector.obtainSelectorList(data)
        if (medias.isNotEmpty()) result.value = MediaResult(medias)
    }

    /** The gallery's pictures through Glide. */
    object GlideImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
