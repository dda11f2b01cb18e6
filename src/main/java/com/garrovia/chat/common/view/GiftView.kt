package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/** A full-screen layer that plays a sent or received gift's SVGA animation over the screen. */
class GiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val svgaView = SVGAImageView(context)

    /** The animation last played, or null. */
    var playing: String? = null
        private set

    init {
        isClickable = false
        addView(svgaView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Plays [url]; [level] is the gift's size class (bigger gifts play larger). */
    fun play(url: String?, level: Int?) {
        if (url.isNullOrEmpty()) return
        playing = url
        val scale = if ((level ?: 0) >= 2) 1f else 0.6f
        svgaView.scaleX = scale
        svgaView.scaleY = scale
        runCatching {
            SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    svgaView.setVideoItem(videoItem)
                    svgaView.startAnimation()
                }

                override fun onError() {
                }
            })
        }
    }
}
