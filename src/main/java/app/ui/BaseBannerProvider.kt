/*
 * Supplies views to the XPopup image viewer, where every page is a zoomable PhotoView. Subclasses
 * turn pages into video by sharing the single lazily built player. They must call release when the
 * viewer closes, so the next initPlayer builds a fresh player.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.garrovia.chat.common.extension.loadImage
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopup.photoview.PhotoView
import media.PlayerConfig

/**
 * Makes the pages of the full-screen viewers: a picture page by default; subclasses make video
 * pages with the one [player] ([initPlayer]), and hear the viewer's pause and resume.
 * [isVideo]: the viewer shows a single video. [onReady] runs when a video page has its player.
 */
open class BaseBannerProvider(val isVideo: Boolean) : XPopupImageLoader {
    var player: ExoPlayer? = null
    var onReady: (() -> Unit)? = null

    /** Creates the player once; it loops its item. */
    fun initPlayer(context: Context) {
        // Repeat calls keep the existing player, so all video pages of one provider share it.
        if (player != null) return
        player = ExoPlayer.Builder(context).setLoadControl(PlayerConfig.loadControl()).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
        }
    }

    /**
     * No-op hooks here; subclasses override them to follow the viewer's pause and resume.
     */
    open fun onPause() {}

    open fun onResume() {}

    /** Stops and frees the player. */
    open fun release() {
        player?.release()
        // Cleared so a later initPlayer builds a new player instead of reusing a released one.
        player = null
    }

    /** A picture page showing url. */
    fun createImageView(
        position: Int,
        url: Any?,
        popupView: ImageViewerPopupView,
        snapshot: PhotoView?,
        progressBar: ProgressBar
    ): View = PhotoView(popupView.context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        loadImage(url)
    }

    override fun loadImage(uri: Any, snapshot: PhotoView, view: ImageView?) {
        Glide.with(snapshot).load(uri).into(snapshot)
    }

    /**
     * The base behaviour ignores isVideo, so every bean becomes a picture page.
     */
    override fun createView(
        position: Int,
        bean: Any,
        popupView: ImageViewerPopupView,
        snapshot: PhotoView?,
        progressBar: ProgressBar
    ): View = createImageView(position, bean, popupView, snapshot, progressBar)
}
