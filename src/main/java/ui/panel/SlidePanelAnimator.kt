/*
 * Slides a popup's target view up and down. initAnimator records the view's resting translation
 * and parks the view just below its parent. animateShow moves the view back to the recorded
 * startY, and animateDismiss slides it off the bottom again. During either animation, heightChange
 * receives the direction (true for up) and the animator's current value, which is negated when the
 * view moves up.
 */
package ui.panel

import android.animation.ValueAnimator
import android.view.View
import com.lxj.xpopup.animator.PopupAnimator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class SlidePanelAnimator(
    val heightChange: ((Boolean, Float) -> Unit)? = null,
) : PopupAnimator() {

    var startX = 0f
    var startY = 0f
    var endX = 0f
    var endY = 0f
    /**
     * While true, initAnimator keeps the positions it captured before instead of capturing new
     * ones.
     */
    var isLocked = false

    private fun dispatchHeightDown(valueAnimator: ValueAnimator) {
        heightChange?.invoke(false, valueAnimator.animatedValue.toString().toFloat())
    }

    private fun dispatchHeightUp(valueAnimator: ValueAnimator) {
        heightChange?.invoke(true, -valueAnimator.animatedValue.toString().toFloat())
    }

    override fun animateDismiss() {
        // A dismiss that arrives while an animation is already running is ignored.
        if (animating) {
            return
        }
        val parentHeight = (targetView.parent as View).measuredHeight
        // endY is recomputed at dismiss time in case the layout has changed. For a parent 2000px
        // tall and a view top of 1400, endY is 600.
        endY = (parentHeight - targetView.top).toFloat()
        observerAnimator(
            targetView.animate()
                .translationY(endY)
                .setInterpolator(FastOutSlowInInterpolator())
                .setUpdateListener { dispatchHeightDown(it) }
                .setDuration(240L)
                .withLayer()
        ).start()
    }

    override fun animateShow() {
        // Depends on initAnimator having run first; otherwise startY is still 0.
        targetView.animate()
            .translationY(startY)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(300L)
            .setUpdateListener { dispatchHeightUp(it) }
            .withLayer()
            .start()
    }

    override fun initAnimator() {
        if (!isLocked) {
            startX = targetView.translationX
            startY = targetView.translationY
            moveBelowParent()
            endX = targetView.translationX
            endY = targetView.translationY
        }
    }

    /**
     * The parent must already be measured. The offset places the view's top edge on the parent's
     * bottom edge.
     */
    fun moveBelowParent() {
        val parentHeight = (targetView.parent as View).measuredHeight
        targetView.translationY = (parentHeight - targetView.top).toFloat()
    }
}
