/*
 * Builds a pull-to-refresh header that shows a looping frame animation in a centred image. The
 * constructor loads numbered mipmap frames by name, adds them to one AnimationDrawable forwards
 * and then backwards, and starts it at once, so it runs from creation whatever the refresh state.
 * The refresh callbacks are empty and onFinish returns 0, so the header adds no finishing delay.
 */
package refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.viewscope.DisplayUtils
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import java.text.DecimalFormat

class LoadingHeader(context: Context) : LinearLayout(context), RefreshHeader {



    /**
     * Highest frame index; the inclusive range 0..19 covers 20 frames.
     */
    val count = 19
    /**
     * Display time of each frame in milliseconds; 20 frames forwards plus 20 backwards at 34 ms
     * give a cycle of 1360 ms.
     */
    val delay = 34
    val animationDrawable = AnimationDrawable()

    init {
        val margin = DisplayUtils.dpToPx(context, 28f)
        val decimalFormat = DecimalFormat("00")
        var mipmap: Drawable?;
        val dList = mutableListOf<Drawable>()
        for (index in 0..count) {
            // DecimalFormat pads the index to two digits, so index 5 looks up the mipmap named
            // ic_loading_05.
            mipmap = ContextCompat.getDrawable(
                context,
                context.resources.getIdentifier(
                    "ic_loading_${decimalFormat.format(index)}",
                    "mipmap",
                    context.packageName
                )
            )
            if (mipmap != null) {
                animationDrawable.addFrame(mipmap, delay)
                dList.add(mipmap)
            }
        }

        // Play the frames backwards as well so the animation loops smoothly
        for (index in count downTo 0) {
            // Reuses the drawables already loaded into dList; because indices run from 19 down to
            // 0, each end frame is shown twice in a row where the direction turns.
            animationDrawable.addFrame(dList[index], delay)
        }

        // Not one-shot, so playback restarts from the first frame after the last.
        animationDrawable.isOneShot = false

        gravity = Gravity.CENTER
        val imageView = ImageView(context)
        imageView.setImageDrawable(animationDrawable)
        // Width and height both use the 28dp size.
        imageView.layoutParams = ViewGroup.LayoutParams(margin, margin)
        animationDrawable.start()

        addView(imageView)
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

    override fun onHorizontalDrag(f: Float, i: Int, i2: Int) {

    }

    override fun onFinish(p0: RefreshLayout, p1: Boolean): Int {
        return 0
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

    override fun onMeasure(widthSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthSpec, heightMeasureSpec)
        // Fixed 44dp height with the full width of the parent's spec.
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), DisplayUtils.dpToPx(context, 44f))
    }

}
