package com.garrovia.chat.common.extension

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.ColorInt
import app.viewscope.ClickSpan

/**
 * Shows [text] with each span's text (its first occurrence) tappable; a span whose text is not
 * found is left out. isCenter centres the text in the view.
 */
fun TextView.setClickableText(text: CharSequence, isCenter: Boolean = false, vararg clickSpans: ClickSpan) {
    val spannable = SpannableString(text)
    val plain = text.toString()
    for (span in clickSpans) {
        val start = plain.indexOf(span.text)
        if (start < 0 || span.text.isEmpty()) continue
        spannable.setSpan(span, start, start + span.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (isCenter) gravity = Gravity.CENTER
    this.text = spannable
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}

/** One tappable part [clickText] of [text], drawn in [color]. */
fun TextView.setClickableText(
    text: CharSequence,
    @ColorInt color: Int,
    clickText: String,
    isCenter: Boolean = false,
    onClick: () -> Unit
) = setClickableText(text, isCenter, ClickSpan(color, clickText, onClick))
