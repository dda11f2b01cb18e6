package com.garrovia.chat.common.base

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import res.R

/** The app theme's colours as colour values. */
object ThemeColors {
    /** The page background. */
    @ColorInt
    fun background(): Int = ContextCompat.getColor(BaseApplication.instance, R.color.mh)
}
