/*
 * An image view that forces a square: after the normal measure pass it reuses the measured width
 * as the height, so a 120px-wide view becomes 120×120 whatever the height spec.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 宽度和高度一样的 ImageView
 */
class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 用宽度同时作为宽和高，强制正方形
        val size = measuredWidth
        setMeasuredDimension(size, size)
    }
}
