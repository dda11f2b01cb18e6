package ui.panel

import android.animation.ValueAnimator
import android.view.View
import dk.c_2
import x2.b_2

class SlidePanelAnimator(
    val heightChange: ((Boolean, Float) -> Unit)? = null,
) : c_2() {

    var startX = 0f
    var startY = 0f
    var endX = 0f
    var endY = 0f
    var isLocked = false

    /**
     * The animated value arrives untyped, so it is converted through its string form.
     */
    private fun dispatchHeightDown(valueAnimator: ValueAnimator) {
        heightChange?.invoke(false, valueAnimator.animatedValue.toString().toFloat())
    }

    private fun dispatchHeightUp(valueAnimator: ValueAnimator) {
        // The value is negated when moving up, so callers get the direction from the flag and the
        // sign.
        heightChange?.invoke(true, -valueAnimator.animatedValue.toString().toFloat())
    }

    override fun a() {
        if (a) {
            return
        }
        val parentHeight = (b.parent as View).measuredHeight
        // This offset puts the panel's top at the parent's bottom edge, just out of view.
        endY = (parentHeight - b.top).toFloat()
        // The 240 ms slide out is shorter than the 300 ms slide back in.
        f(
            b.animate()
                .translationY(endY)
                .setInterpolator(b_2())
                .setUpdateListener { dispatchHeightDown(it) }
                .setDuration(240L)
                .withLayer()
        ).start()
    }

    override fun b() {
        b.animate()
            .translationY(startY)
            .setInterpolator(b_2())
            .setDuration(300L)
            .setUpdateListener { dispatchHeightUp(it) }
            .withLayer()
            .start()
    }

    override fun d() {
        // While locked, the saved start and end positions keep their old values.
        if (!isLocked) {
            startX = b.translationX
            startY = b.translationY
            // Captures the resting position first, then moves below the parent to record the
            // hidden one.
            moveBelowParent()
            endX = b.translationX
            endY = b.translationY
        }
    }

    fun moveBelowParent() {
        val parentHeight = (b.parent as View).measuredHeight
        b.translationY = (parentHeight - b.top).toFloat()
    }
}
