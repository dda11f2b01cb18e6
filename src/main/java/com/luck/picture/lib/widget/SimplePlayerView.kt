/*
 * View that plays one muted video as soon as videoPath is set, with no controls and with the view
 * disabled. Setting videoPath creates the ExoPlayer only when none exists and the path is not
 * blank, so a later path change does not replace a running video. onSizeChanged records the view's
 * size, and the listener copies that size back into the layout params whenever the video surface
 * size changes. The host forwards pause, resume and destroy, and detaching from the window also
 * releases the player.
 */
package com.luck.picture.lib.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

class SimplePlayerView constructor(
    context: Context, attrs: AttributeSet?
) :
    StyledPlayerView(context, attrs) {

    private var exoPlayer: ExoPlayer? = null
    var w = 0
    var h = 0

    var videoPath: String? = null
        set(value) {
            field = value
            playVideo()
        }

    var onPrepared: () -> Unit = {}

    init {
        useController = false
        isEnabled = false
    }

    val exoPlayerListener: Player.Listener = object : Player.Listener {
        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
            // These values come from the last onSizeChanged call and are both 0 before the view's
            // first layout.
            layoutParams.width = this@SimplePlayerView.w
            layoutParams.height = this@SimplePlayerView.h
            requestLayout()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            if (playWhenReady) {
                // This fires every time playWhenReady turns true, including on onActivityResume
                // after a pause, not only at first start.
                onPrepared()
            }
        }
    }

    private fun playVideo() {
        if (!videoPath.isNullOrBlank() && exoPlayer == null) {
            ExoPlayer.Builder(context).build().apply {
                player = this
                addListener(exoPlayerListener)
                controllerAutoShow = false
                resizeMode = 4
                repeatMode = 2
                volume = 0f
                MediaItem.fromUri(videoPath ?: "").also {
                    setMediaItem(it)
                    prepare()
                    play()
                }
                exoPlayer = this
            }
        }
    }

    fun onActivityPause() {
        exoPlayer?.pause()
    }

    fun onActivityResume() {
        exoPlayer?.play()
    }

    fun onDestroy() {
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching releases the player, so a view re-attached later needs videoPath set again to
        // play.
        onDestroy()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
    }
}
