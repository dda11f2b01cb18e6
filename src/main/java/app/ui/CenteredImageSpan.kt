/*
 * Draws an image span centered on the text line instead of sitting on the baseline: getSize
 * reshapes the line metrics around the text's vertical center, and draw shifts the canvas so the
 * drawable's middle lands on that same center.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = getDrawable()
        val fm = paint.fontMetricsInt
        canvas.save()
        // y is the baseline. For example, ascent -40, descent 10 and a 30px-tall drawable give
        // y+10-25-15 = y-30, so the image spans y-30 to y and its middle meets the text center at
        // y-15.
        val transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (drawable.bounds.bottom - drawable.bounds.top) / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable: Drawable = getDrawable()
        val rect = drawable.bounds
        fm?.apply {
            val fmInt = paint.fontMetricsInt
            val textCenter = fmInt.ascent + (fmInt.descent - fmInt.ascent) / 2
            val drawableCenter = (rect.bottom - rect.top) / 2
            top = textCenter - drawableCenter
            ascent = textCenter - drawableCenter
            descent = textCenter + drawableCenter
            bottom = textCenter + drawableCenter
        }
        // The width is the bounds' right edge, which equals the drawable's width only when its
        // left bound is 0.
        return rect.right
    }
}
