package com.luck.picture.lib.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.StyledPlayerView
import player.PlaybackItem
import player.PlayerControls
import player.VideoPlayer

class SimplePlayerView constructor(
    context: Context, attrs: AttributeSet?
) :
    StyledPlayerView(context, attrs) {

    private var exoPlayer: VideoPlayer? = null
    var w = 0
    var h = 0

    var videoPath: String? = null
        set(value) {
            field = value
            playVideo()
        }

    var onPrepared: () -> Unit = {}

    init {
        isEnabled = false
    }

    val exoPlayerListener: PlayerControls.Listener = object : PlayerControls.Listener {
        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
            layoutParams.width = this@SimplePlayerView.w
            layoutParams.height = this@SimplePlayerView.h
            requestLayout()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            if (playWhenReady) {
                onPrepared()
            }
        }
    }

    private fun playVideo() {
        if (!videoPath.isNullOrBlank() && exoPlayer == null) {
            VideoPlayer.Builder(context).build().apply {
                player = this
                addListener(exoPlayerListener)
                controllerAutoShow = false
                resizeMode = 4
                volume = 0f
                PlaybackItem.fromUri(videoPath ?: "").also {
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

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
    }
}
