/*
 * Extends the picture pager with one video page. createView builds that page when a FeedVideo
 * arrives in a video viewer, records it and wires the shared player. load then plays it, and
 * togglePlay, pause and resume drive it from the viewer. Player events feed the registered
 * callbacks, with title and ready fired once per player; release resets that so a rebuilt player
 * reports again.
 */
package app.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.garrovia.chat.common.extension.loadImage
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView

/**
 * Makes the pages of the moment viewers: pictures, or (isVideo) one [FeedVideo] page whose player
 * starts on [load]. A tap on a page runs the tap callback; the video reports whether it plays, its
 * length as the title ("mm:ss"), and when its player is ready.
 */
class FeedImageLoader(isVideo: Boolean) : BaseBannerProvider(isVideo) {
    private var onTap: (() -> Unit)? = null
    private var onPlayStateChanged: ((Boolean) -> Unit)? = null
    private var onTitleChanged: ((String) -> Unit)? = null
    private var onPlayerReady: (() -> Unit)? = null
    private var video: FeedVideo? = null
    /**
     * Set by the first STATE_READY, so title and ready are not repeated after each buffering
     * pause.
     */
    private var readyReported = false

    fun setOnTap(block: () -> Unit) {
        onTap = block
    }

    fun setOnPlayStateChanged(block: (Boolean) -> Unit) {
        onPlayStateChanged = block
    }

    fun setOnTitleChanged(block: (String) -> Unit) {
        onTitleChanged = block
    }

    fun setOnPlayerReady(block: () -> Unit) {
        onPlayerReady = block
    }

    /** Starts the video page (the viewer is shown). */
    fun load() {
        // Does nothing until createVideoView has recorded a video, or while no player exists.
        val source = video ?: return
        player?.apply {
            setMediaItem(MediaItem.fromUri(source.video))
            prepare()
            play()
        }
    }

    /** Plays when paused, pauses when playing. */
    fun togglePlay() {
        player?.let { if (it.isPlaying) it.pause() else it.play() }
    }

    fun pause() {
        player?.pause()
    }

    fun resume() {
        // Only a player in STATE_READY is restarted; one still idle or buffering is left alone.
        player?.let { if (it.playbackState == Player.STATE_READY) it.play() }
    }

    override fun release() {
        super.release()
        readyReported = false
    }

    override fun loadImage(uri: Any, snapshot: PhotoView, view: ImageView?) {
        // For a video, the snapshot shows its first frame rather than the FeedVideo object.
        Glide.with(snapshot).load(if (uri is FeedVideo) uri.first else uri).into(snapshot)
    }

    override fun createView(
        position: Int,
        bean: Any,
        popupView: ImageViewerPopupView,
        snapshot: PhotoView?,
        progressBar: ProgressBar
    ): View {
        // A video page needs both a FeedVideo bean and a video viewer; anything else becomes a
        // picture page.
        val page = if (bean is FeedVideo && isVideo) createVideoView(bean, popupView) else
            createImageView(position, bean, popupView, snapshot, progressBar)
        // The tap callback is set on the whole page, since the player view shows no controls.
        page.setOnClickListener { onTap?.invoke() }
        return page
    }

    private fun createVideoView(bean: FeedVideo, popupView: ImageViewerPopupView): View {
        // Remembered for load; a later video page replaces it.
        video = bean
        val context = popupView.context
        val cover = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            loadImage(bean.first)
        }
        val playerView = StyledPlayerView(context).apply { useController = false }
        initPlayer(context)
        val player = player!!
        playerView.player = player
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                onPlayStateChanged?.invoke(isPlaying)
            }

            override fun onRenderedFirstFrame() {
                cover.visibility = View.GONE
            }

            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY && !readyReported) {
                    readyReported = true
                    // Milliseconds become whole seconds before formatting, so 65400 ms gives 65,
                    // shown as "01:05".
                    onTitleChanged?.invoke(TimeFormatter.format((player.duration / 1000).toInt()))
                    onPlayerReady?.invoke()
                }
            }
        })
        // The cover is added after the player view, so it lies on top until the first frame hides
        // it.
        return FrameLayout(context).apply {
            val match = ViewGroup.LayoutParams.MATCH_PARENT
            addView(playerView, FrameLayout.LayoutParams(match, match, Gravity.CENTER))
            addView(cover, FrameLayout.LayoutParams(match, match, Gravity.CENTER))
        }
    }
}
