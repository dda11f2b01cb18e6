package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * 靓号展示：靓号图标 + 号码
 */
class CuteNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val iconView = ImageView(context)
    private val numberView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView)
        addView(numberView)
    }

    fun setData(image: String, number: String) {
        Glide.with(this).load(image).into(iconView)
        numberView.text = number
    }

    /** Same as setData (the store-send dialog's name). */
    fun setNumber(image: String, number: String) = setData(image, number)
}
