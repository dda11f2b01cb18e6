/*
 * Colours the first occurrence of tip in the text with a foreground-colour span and can centre the
 * view.
 */
package com.garrovia.chat.common.extension

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.TextView

/** Shows [text] with its part [tip] (first occurrence) in red as a warning; isCenter centres it. */
fun TextView.setTextWithTip(text: CharSequence, isCenter: Boolean, tip: String) {
    val spannable = SpannableString(text)
    val start = text.toString().indexOf(tip)
    // An empty tip is skipped as well, since indexOf finds it at 0 and would give an empty span.
    if (start >= 0 && tip.isNotEmpty()) {
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FFF44336")), start, start + tip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (isCenter) gravity = Gravity.CENTER
    this.text = spannable
}
