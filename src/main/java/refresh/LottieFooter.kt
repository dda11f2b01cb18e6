/*
 * Shows a looping Lottie load-more animation as a footer in SmartRefreshLayout. The animation
 * plays from construction but stays hidden until onStartAnimator makes it visible, and onFinish
 * hides it again. setNoMoreData detaches or re-attaches the animation view, so the footer shows
 * nothing while no more data is flagged. The other drag and state callbacks do nothing.
 */
package refresh

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.viewscope.DisplayUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class LottieFooter(context: Context) : LinearLayout(context), RefreshFooter {

    /**
     * Created once in init and reused, including when setNoMoreData adds it back.
     */
    val lottie: LottieAnimationView

    init {
        gravity = Gravity.CENTER
        lottie = LottieAnimationView(context)
        lottie.setAnimation("lottie/load_more.json")
        // Repeats without end, so visibility alone decides whether it is seen.
        lottie.repeatCount = LottieDrawable.INFINITE
        lottie.playAnimation()
        lottie.visibility = GONE
        addView(lottie, ViewGroup.LayoutParams(DisplayUtils.dpToPx(context, 28f), DisplayUtils.dpToPx(context, 28f)))
    }


    override fun onInitialized(refreshKernel: RefreshKernel, i: Int, i2: Int) {}

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStartAnimator(p0: RefreshLayout, p1: Int, p2: Int) {
        lottie.visibility = VISIBLE
    }

    /**
     * Returning 0 lets the layout close the footer with no extra wait after loading ends.
     */
    override fun onFinish(p0: RefreshLayout, p1: Boolean): Int {
        lottie.visibility = GONE
        return 0
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (noMoreData) {
            // All views, the animation included, are removed; the animation is added back when
            // noMoreData is later false.
            removeAllViews()
        } else if (lottie.parent == null) {
            // Only reached when the view is detached; adding a view that already has a parent
            // would throw.
            addView(lottie)
        }
        // Returning true tells the layout that this footer handles the no-more-data state itself.
        return true
    }

    override fun onHorizontalDrag(f: Float, i: Int, i2: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, p1: Int, p2: Int) {
    }

    override fun onMoving(p0: Boolean, f: Float, p2: Int, p3: Int, p4: Int) {

    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun setPrimaryColors(vararg ints: Int) {}

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onMeasure(widthSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthSpec, heightMeasureSpec)
        // Takes the full parent width and a fixed 50dp height, taller than the 28dp animation.
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), DisplayUtils.dpToPx(context, 50f))
    }
}
