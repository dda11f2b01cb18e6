/*
 * Opens PictureSelector's image gallery under a request code and publishes the picked media from
 * the activity result. open sets Glide for display and a compress engine that maps each source URI
 * to a file path, copying content URIs into the cache. The host activity passes its result to
 * handleActivityResult, which keeps only this picker's code and non-empty picks.
 */
package user

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ImageEngine
import java.io.File

/**
 * Picks pictures in PictureSelector's gallery for an activity result ([requestCode]); the picked
 * media come out in [result]. Pictures are sent as they are: their file (for a gallery picture, its
 * copy in the app's cache) is the "compressed" one.
 */
class MediaPicker(private val requestCode: Int) {
    /**
     * Written through value, so handleActivityResult must run on the main thread.
     */
    val result = MutableLiveData<MediaResult>()

    fun open(activity: Activity, maxNum: Int) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine)
            .setCompressEngine(CompressFileEngine { context, sources, listener ->
                sources.forEach {
                    val path = if (it.scheme == ContentResolver.SCHEME_CONTENT) copyToCache(context, it) else it.path ?: it.toString()
                    // Reports each source with its URI string as the key and the chosen path as
                    // the compressed file.
                    listener.onCallback(it.toString(), path)
                }
            })
            .setSelectionMode(if (maxNum > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .setMaxSelectNum(maxNum.coerceAtLeast(1))
            .forResult(requestCode)
    }

    /** A gallery picture (a content URI, not a file) copied into a file of the app's cache. */
    private fun copyToCache(context: Context, uri: Uri): String {
        // A nanoTime suffix names each copy; no extension is added.
        val file = File(context.cacheDir, "picked_${System.nanoTime()}")
        // If openInputStream gives null, nothing is copied, but the path is still returned.
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with another request code, cancelled picks and missing data are ignored.
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null) return
        val medias = PictureSelector.obtainSelectorList(data)
        // An empty pick leaves result unchanged.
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

        /**
         * Covers and grid cells load like plain images, without cropping.
         */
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
