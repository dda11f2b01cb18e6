/*
 * Shows a user portrait with a larger decorative frame laid over it, both stacked in this
 * FrameLayout. Setting portraitUrl loads the portrait with rounded corners and a placeholder.
 * Setting frameUrl either decodes an SVGA animation from that URL and plays it, or loads the frame
 * as a plain image. Once the view has a size, the frame is made larger than the portrait and
 * centred over it. To keep the overhanging edge visible, the parent's clipping is turned off after
 * construction.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.garrovia.chat.common.extension.loadImage
import com.noober.background.view.BLImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.viewscope.DisplayUtils
import res.R
import java.net.URL

class PortraitView : FrameLayout {
    val attributeSet: AttributeSet
    val portraitIv = BLImageView(context)
    private val frameView = SVGAImageView(context)
    /**
     * Uses the library's shared parser instance rather than creating one for each view.
     */
    private var svgaParser = SVGAParser.shareParser()

    private val dimensionSize: Int?
    private val borderColor: Int?
    var portraitUrl: String? = ""
        set(value) {
            // Every assignment reloads the image, even when the value is unchanged.
            field = value
            portraitIv.loadImage(
                value,
                cornerRadius = DisplayUtils.dpToPx(12),
                placeholderConfig = { placeholder(R.mipmap.ic_portrait_bg) }
            )
        }

    var imageResource: Int = 0
        set(value) {
            field = value
            portraitIv.setImageResource(value)
        }

    var frameUrl: String? = ""
        set(value) {
            field = value
            // The check is case-sensitive and looks only at the very end of the string, so
            // "a.svga?x=1" goes to loadImage.
            if (field?.endsWith("svga") == true)
                playSvga(field)
            else
                frameView.loadImage(field)
        }

    private fun playSvga(field: String?) {
        // URL() throws on a null or malformed string; the catch absorbs it, so the setter returns
        // without showing a frame.
        try {
            svgaParser.decodeFromURL(
                URL(field), object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // The qualified this is needed because this code runs inside the anonymous
                        // ParseCompletion object.
                        this@PortraitView.frameView.setVideoItem(videoItem)
                        this@PortraitView.frameView.startAnimation()
                    }

                    override fun onError() {
                    }
                })
        } catch (e: Throwable) {
        }

    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        this.attributeSet = attributeSet
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.CircleImageView, 0, 0)

        dimensionSize = ta.getDimensionPixelSize(R.styleable.CircleImageView_borderWidth, 0)
        borderColor = ta.getColor(R.styleable.CircleImageView_borderColor, 0)
        // Border attributes are read but not applied to the portrait
        dimensionSize?.let { }
        borderColor?.let { }

        // The portrait is added first, so the frame draws on top of it.
        addView(portraitIv)
        addView(frameView)
        // Deferred with post so the body runs later from the message queue, by which point the
        // parent can be read.
        post {
            // Let the larger frame draw outside the parent's bounds
            val viewParent: ViewParent? = parent
            if (viewParent != null) {
                val group = viewParent as ViewGroup
                group.clipChildren = false
                group.clipToPadding = false
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Decodes and starts the SVGA frame again on each attach to a window.
        if (frameUrl?.endsWith("svga") == true)
            playSvga(frameUrl)

    }

    /**
     * frameUrl defaults to null, so calling with only a portrait URL sends null to
     * frameView.loadImage.
     */
    fun setUrls(url: String?, frameUrl: String? = null) {
        this.portraitUrl = url
        this.frameUrl = frameUrl
    }

    fun loadPortrait(url: String?) {
        this.portraitUrl = url
    }

    fun setPlaceholder(@ColorRes colorRes: Int = R.color.portrait_placeholder, radiusDp: Int = 2) {

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Keeps the portrait the same size as this view.
        portraitIv.layoutParams.width = w
        portraitIv.layoutParams.height = h

        // The frame is 1.4 times the portrait and centred over it
        val frameSize = (w * 1.4f).toInt()

        // For w = 100: frameSize = 140 and delta = 20, so the frame starts 20px to the left of and
        // above the portrait.
        val delta = (frameSize - w) / 2

        (frameView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = frameSize
            height = frameSize
            leftMargin = 0 - delta
            topMargin = leftMargin
            rightMargin = delta
            bottomMargin = delta
        }
    }
}
