/*
 * Plays one video from a path with no controller and with input disabled. Setting videoPath calls
 * playVideo, which builds a player only when the path is non-blank and no player exists yet. The
 * activity resume and pause hooks forward to that player, and detaching or onDestroy stops it,
 * releases it and drops it. The listener resizes the view to the size last seen in onSizeChanged
 * and runs onPrepared when its flag turns true.
 */
package com.garrovia.chat.common.view.player

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.StyledPlayerView
import ee.s3_2
import ee.s_2
import ee.v2_2
import media.MediaSourceProvider

class SimplePlayerView(context: Context, attributeSet: AttributeSet?) :
    StyledPlayerView(context, attributeSet) {

    private var player: s_2? = null
    /**
     * Together with h, this holds the last size from onSizeChanged, which the listener writes back
     * into layoutParams.
     */
    var w = 0
    var h = 0
    var onPrepared: () -> Unit = {}

    init {
        useController = false
        isEnabled = false
    }

    /**
     * Each assignment triggers playVideo. Once a player exists, however, setting a new path does
     * not change the current media.
     */
    var videoPath: String? = null
        set(value) {
            field = value
            playVideo()
        }

    fun onActivityResume() {
        player?.o()
    }

    fun onActivityPause() {
        player?.pause()
    }

    fun onDestroy() {
        player?.stop()
        player?.release()
        // Clearing the field lets a later playVideo build a new player. Repeated calls do nothing,
        // because the ?. calls skip a null player.
        player = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After a detach, a reattached view has no player until videoPath is set again or
        // playVideo is called.
        onDestroy()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
    }

    fun playVideo() {
        // For example, a null path, an empty path, a blank path like "  ", or an existing player
        // leaves everything unchanged.
        if (!videoPath.isNullOrBlank() && player == null) {
            val exoPlayer = s_2.c_2(context).e0(MediaSourceProvider.get()).w()
            setPlayer(exoPlayer)
            exoPlayer.B1(exoPlayerListener)
            exoPlayer.p(2)
            setResizeMode(4)
            exoPlayer.h(0F)
            val mediaItem = v2_2.f(videoPath ?: "")
            exoPlayer.J0(mediaItem)
            exoPlayer.n()
            exoPlayer.o()
            // The field is stored only after every setup step has run, so the guard keeps seeing
            // null until then.
            this.player = exoPlayer
        }
    }

    val exoPlayerListener: s3_2.g_2 = object : s3_2.g_2 {

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            super.onSurfaceSizeChanged(width, height)
            // Uses the stored view size rather than the reported surface width and height, so the
            // layout keeps the view's last measured size.
            layoutParams.width = this@SimplePlayerView.w
            layoutParams.height = this@SimplePlayerView.h
            requestLayout()
        }


        override fun u0(b: Boolean) {
            super.u0(b)
            // onPrepared runs only when the flag is true; a false value is ignored.
            if (b) {
                onPrepared.invoke()
            }
        }
    }
}
