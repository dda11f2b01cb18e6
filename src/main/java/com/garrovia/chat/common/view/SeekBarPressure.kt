/*
 * Draws a two-thumb range bar and turns touches into a (low, high) pair. setRange and setProgress
 * store values clamped into [min, max] and redraw. onDraw maps values to x positions through xOf.
 * onTouchEvent picks the nearer thumb on ACTION_DOWN, then move turns each finger x back into a
 * rounded value through valueOf. The dragging field remembers the held thumb from the down event
 * until up or cancel. onRangeChanged fires on every move, including the press itself, between
 * onStartTrack and onStopTrack.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.viewscope.DisplayUtils
import kotlin.math.abs

/**
 * A range bar with two thumbs between [min] and [max]; dragging a thumb reports the range (low,
 * high) to the listener while it moves.
 */
class SeekBarPressure @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface RangeChangeListener {
        fun onRangeChanged(view: SeekBarPressure?, value1: Double, value2: Double)
        fun onStartTrack()
        fun onStopTrack()
    }

    var min = 18.0
        private set
    var max = 60.0
        private set
    var progressLow = min
        private set
    var progressHigh = max
        private set

    private var listener: RangeChangeListener? = null
    private var dragging = 0   // 0 none, 1 low thumb, 2 high thumb
    private val radius = DisplayUtils.dpToPx(10).toFloat()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = DisplayUtils.dpToPx(3).toFloat() }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3B4A"); strokeWidth = DisplayUtils.dpToPx(3).toFloat() }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3B4A") }

    fun setOnSeekBarChangeListener(listener: RangeChangeListener?) {
        this.listener = listener
    }

    fun setRange(min: Double, max: Double) {
        this.min = min
        this.max = max
        // Re-clamps the current thumbs into the new bounds; for example low 20 and high 50 under
        // setRange(25.0, 40.0) become 25 and 40.
        setProgress(progressLow, progressHigh)
    }

    /** Moves the thumbs (kept inside the range, low not above high) without telling the listener. */
    fun setProgress(low: Double, high: Double) {
        progressLow = low.coerceIn(min, max)
        // High is clamped from the already-clamped low, so a reversed pair such as (50, 30) ends
        // as low 50, high 50.
        progressHigh = high.coerceIn(progressLow, max)
        invalidate()
    }

    /**
     * The track runs from radius to width - radius so a thumb at either end stays fully inside the
     * view; with width 220, radius 10, min 18 and max 60, the value 39 lands at 10 + 200 * 0.5 =
     * 110.
     */
    private fun xOf(value: Double): Float = (radius + (width - 2 * radius) * ((value - min) / (max - min))).toFloat()

    /**
     * Inverse of xOf, clamped to the track and rounded to a whole number; on the same track x 115
     * gives 18 + 42 * 0.525 = 40.05, stored as 40.0.
     */
    private fun valueOf(x: Float): Double =
        (min + (max - min) * ((x - radius) / (width - 2 * radius)).coerceIn(0f, 1f)).let { Math.round(it).toDouble() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height fits exactly one thumb diameter plus vertical padding, and the width follows
        // the parent's spec.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (radius * 2 + paddingTop + paddingBottom).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(radius, y, width - radius, y, linePaint)
        canvas.drawLine(xOf(progressLow), y, xOf(progressHigh), y, rangePaint)
        canvas.drawCircle(xOf(progressLow), y, radius, thumbPaint)
        canvas.drawCircle(xOf(progressHigh), y, radius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Ties go to the low thumb; with thumbs at x 50 and 150, a press at 100 takes low,
                // and when both sit on the same spot the low thumb is the one grabbed.
                dragging = if (abs(event.x - xOf(progressLow)) <= abs(event.x - xOf(progressHigh))) 1 else 2
                listener?.onStartTrack()
                // The press itself moves the chosen thumb to the finger, so a tap makes the thumb
                // jump there.
                move(event.x)
            }
            MotionEvent.ACTION_MOVE -> move(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = 0
                listener?.onStopTrack()
            }
        }
        // Consumes every event so the view keeps receiving the move and up events of the gesture.
        return true
    }

    private fun move(x: Float) {
        val value = valueOf(x)
        // The held thumb cannot pass the other one: low stops at high, and high stops at low.
        if (dragging == 1) progressLow = value.coerceAtMost(progressHigh) else progressHigh = value.coerceAtLeast(progressLow)
        invalidate()
        listener?.onRangeChanged(this, progressLow, progressHigh)
    }
}
