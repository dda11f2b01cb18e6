package com.garrovia.chat.common.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Text styling helpers. */
object TextViewUtil {
    /**
     * Builds [text] with every number in it (e.g. the reward amount) in [colorRes] at [textSizePx]
     * and hands it to [onBuilt].
     */
    @JvmStatic
    fun buildSpannable(context: Context, text: String, @ColorRes colorRes: Int, textSizePx: Int, onBuilt: (CharSequence) -> Unit) {
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(context, colorRes)
        Regex("\\d+(\\.\\d+)?").findAll(text).forEach {
            spannable.setSpan(ForegroundColorSpan(color), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(AbsoluteSizeSpan(textSizePx), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        onBuilt(spannable)
    }
}
