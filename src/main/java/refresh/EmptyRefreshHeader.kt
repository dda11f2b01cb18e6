/*
 * Provides a blank footer for the SmartRefreshLayout library. It draws nothing and ignores drag,
 * state and colour callbacks, so it only reserves a strip of space while loading. It keeps no
 * state, and its only effects are a fixed measured height and the timing value returned when
 * loading finishes.
 */
package refresh

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.viewscope.DisplayUtils
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class EmptyRefreshHeader(context: Context) : LinearLayout(context), RefreshFooter {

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

    /**
     * Returning false tells the layout that this footer does not show a no-more-data state.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return false
    }

    override fun onHorizontalDrag(f: Float, i: Int, i2: Int) {

    }

    /**
     * The layout waits the returned 500 milliseconds before closing the footer.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 500
    }

    override fun onReleased(refreshLayout: RefreshLayout, p1: Int, p2: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, p1: Int, p2: Int) {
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

    /**
     * Takes the full width of the parent's spec but a fixed 44dp height, whatever height was
     * requested.
     */
    override fun onMeasure(widthSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthSpec, heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), DisplayUtils.dpToPx(context, 44f))
    }
}
