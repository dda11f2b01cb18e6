package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * Full-screen layer that plays a gift's animation (SVGA) above a screen; it shows while an animation
 * plays. svgaLevel orders gifts: a gift of a higher level replaces the one playing.
 */
class GiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val animationView = SVGAImageView(context)

    /** The animation playing (its address) and its level, or null. */
    var playing: String? = null
        private set
    private var playingLevel = 0
    private var playId = 0

    init {
        addView(animationView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        visibility = View.GONE
        isClickable = false
    }

    /** Plays [svga] [loops] times (0: until stopped); a gift plays once. */
    fun play(svga: String?, svgaLevel: Int?, loops: Int = 1) {
        if (svga.isNullOrEmpty()) return
        val level = svgaLevel ?: 0
        if (playing != null && level < playingLevel) return
        playing = svga
        playingLevel = level
        visibility = View.VISIBLE
        val id = ++playId
        animationView.loops = loops
        val url = runCatching { URL(svga) }.getOrNull()
        SVGAParser.shareParser().decodeFromURL(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (id != playId) return
                animationView.setVideoItem(videoItem)
                animationView.startAnimation()
                animationView.callback = object : SVGACallback {
                    override fun onPause() {}
                    override fun onFinished() {
                        if (id == playId) stop()
                    }
                    override fun onRepeat() {}
                    override fun onStep(frame: Int, percentage: Double) {}
                }
            }

            override fun onError() {
                if (id == playId) stop()
            }
        })
    }

    /** Plays [svga] at the lowest level until stopped (a store item's preview). */
    fun playSvga(svga: String?) = play(svga, 0, 0)

    fun stop() {
        playId++
        playing = null
        playingLevel = 0
        visibility = View.GONE
    }
}
