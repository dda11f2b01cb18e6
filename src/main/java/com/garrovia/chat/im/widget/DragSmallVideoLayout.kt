/*
 * Takes every touch from its children and decides by distance. A move past the touch slop starts a
 * drag that shifts the view by translation, kept within the parent. A release without a drag
 * counts as a click, and the click listener turns it into onSwap. Translation is measured from
 * where the gesture began, so the layout position never changes.
 */
package com.garrovia.chat.im.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The small video of a call: it can be dragged within its parent, and a tap asks to swap the small
 * and the big video (Callback.onSwap).
 */
class DragSmallVideoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface Callback {
        fun onSwap()
    }

    private var callback: Callback? = null
    /**
     * The distance in pixels a finger must move before a drag starts.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var dragging = false

    init {
        isClickable = true
        setOnClickListener { callback?.onSwap() }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Intercepts every event, so a child such as the video surface never gets the touch and the
     * drag works over it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates, so moving the view by translation does not shift the
                // reference point.
                downX = event.rawX
                downY = event.rawY
                startTranslationX = translationX
                startTranslationY = translationY
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) dragging = true
                if (dragging) {
                    val parentView = parent as? android.view.View
                    // The largest translation that keeps the right edge inside the parent. For
                    // example, a parent 1080 wide and a view 300 wide at left 700 give 80, while
                    // the minimum, -left, keeps the left edge at 0.
                    val maxX = ((parentView?.width ?: width) - width - left).toFloat()
                    val maxY = ((parentView?.height ?: height) - height - top).toFloat()
                    // maxOf keeps the range from inverting when the space is too small. For
                    // example, maxX -100 with left 50 gives the range -50..-50.
                    translationX = (startTranslationX + dx).coerceIn(-left.toFloat(), maxOf(maxX, -left.toFloat()))
                    translationY = (startTranslationY + dy).coerceIn(-top.toFloat(), maxOf(maxY, -top.toFloat()))
                }
            }

            // Only UP can click. The next DOWN clears dragging.
            MotionEvent.ACTION_UP -> if (!dragging) performClick()
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true
    }
}
