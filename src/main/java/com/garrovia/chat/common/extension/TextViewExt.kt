/*
 * TextView helpers that set text together with its style: tappable or coloured substrings, HTML,
 * pixel sizes, a top drawable, and a nickname painted in one colour or a gradient. The span
 * helpers copy the text into a SpannableString, mark only the first occurrence of each substring
 * and assign the result.
 */
package com.garrovia.chat.common.extension

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.text.HtmlCompat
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
        // An empty span text is skipped too, since indexOf would find it at 0 and give a
        // zero-length span.
        if (start < 0 || span.text.isEmpty()) continue
        spannable.setSpan(span, start, start + span.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (isCenter) gravity = Gravity.CENTER
    this.text = spannable
    // Without LinkMovementMethod the click spans get no taps; the transparent highlight keeps the
    // tapped range from being tinted.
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

/** Bold text. */
fun TextView.setBold() {
    typeface = Typeface.DEFAULT_BOLD
}

/** The text, or empty for null. */
fun TextView.bindText(value: CharSequence?) {
    text = value ?: ""
}

/** The text at a size of px pixels. */
fun TextView.setTextSized(value: CharSequence?, size: Int) {
    text = value ?: ""
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
}

/** HTML text (bold, colours, line breaks ...), at textSize pixels when given. */
fun TextView.setRichText(content: String?, textSize: Int = 0) {
    // Null content shows as empty text; a textSize of 0 or less keeps the current size.
    text = HtmlCompat.fromHtml(content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    if (textSize > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
}

/** A drawable from resources above the text. */
fun TextView.setTopDrawable(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
}

/**
 * A nickname drawn in the colours of colorNickname ("#RRGGBB" or several of them, comma separated,
 * for a left-to-right gradient); without colours it keeps the view's text colour.
 */
fun TextView.setNickname(nickname: CharSequence?, colorNickname: String?, isBold: Boolean = true) {
    text = nickname ?: ""
    // This is set on the paint, so it stays in effect for later text on this view until changed.
    paint.isFakeBoldText = isBold
    // Entries are trimmed and those that parseColor rejects are dropped, so " #FF0000, x" gives
    // one colour and a null string gives none.
    val colors = colorNickname?.split(',')?.mapNotNull {
        runCatching { Color.parseColor(it.trim()) }.getOrNull()
    }.orEmpty()
    when {
        colors.size >= 2 -> {
            val width = paint.measureText(text.toString())
            // The gradient runs from x 0 to the measured text width; null positions spread the
            // colours evenly, and CLAMP keeps the end colours past that width.
            paint.shader = LinearGradient(0f, 0f, width, 0f, colors.toIntArray(), null, Shader.TileMode.CLAMP)
        }
        colors.size == 1 -> {
            // Clears a gradient left by an earlier call, which would otherwise paint over the
            // single colour.
            paint.shader = null
            setTextColor(colors[0])
        }
        else -> paint.shader = null
    }
    invalidate()
}

/** The text with each of highlights (first occurrence) drawn in color. */
fun TextView.setHighlightText(text: CharSequence, @ColorInt color: Int, isCenter: Boolean, vararg highlights: String) {
    val spannable = SpannableString(text)
    val plain = text.toString()
    for (highlight in highlights) {
        val start = plain.indexOf(highlight)
        if (start < 0 || highlight.isEmpty()) continue
        spannable.setSpan(ForegroundColorSpan(color), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (isCenter) gravity = Gravity.CENTER
    this.text = spannable
}

/**
 * The highlights pass through the spread operator with isCenter false.
 */
fun TextView.setHighlightText(text: CharSequence, @ColorInt color: Int, vararg highlights: String) =
    setHighlightText(text, color, false, *highlights)
