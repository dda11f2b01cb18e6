package com.garrovia.chat.common.extension

import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * Loads an image (URL, path, Uri, resource ...) into the view through Glide. A cornerRadius in
 * pixels crops the image to the view and rounds its corners; a listener hears the load's outcome;
 * placeholderConfig sets further options, e.g. `{ placeholder(R.drawable.x) }`.
 */
fun ImageView.loadImage(url: Any?, cornerRadius: Int = 0, listener: RequestListener<Drawable>? = null, placeholderConfig: RequestOptions.() -> Unit = {}) {
    val options = RequestOptions()
    options.placeholderConfig()
    if (cornerRadius > 0) options.transform(CenterCrop(), RoundedCorners(cornerRadius))
    Glide.with(this).load(url).apply(options).listener(listener).into(this)
}

/** Clips the view (and what it draws) to a rectangle with corners of radius pixels. */
fun View.setCornerRadius(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    clipToOutline = radius > 0
    invalidateOutline()
}
