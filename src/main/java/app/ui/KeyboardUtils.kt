/*
 * Wraps InputMethodManager calls from a view's or activity's context to show, hide, toggle and
 * query the soft keyboard. observeKeyboardVisibility adds a global layout listener to
 * android.R.id.content. On each layout pass that listener compares the decor root's height with
 * the visible window frame, using a threshold from dpToPx. Nothing removes the listener, so each
 * call adds another one for the life of that view tree.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import kotlin.math.roundToInt

/** The tip screen's name for it. */
typealias KeyboardHelper = KeyboardUtils

object KeyboardUtils {

    /**
     * 显示键盘。
     * 逻辑：延时 88ms -> 请求焦点 -> 调用 INPUT_METHOD_SERVICE 显示
     */
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The focus request and show call run 88 ms later on the view's queue, not at once.
        view.postDelayed({
            view.requestFocus()
            imm.showSoftInput(view, 16)
        }, 88)
    }

    /**
     * 强制隐藏键盘。
     */
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of the activity's window. */
    fun hide(activity: Activity) {
        // Any view attached to the window provides the window token, so the decor view stands in
        // when nothing has focus.
        hideKeyboard(activity.currentFocus ?: activity.window.decorView)
    }

    /**
     * 切换键盘显示状态。
     */
    fun toggleKeyboard(view: View) {
        // The view only supplies the context; toggleSoftInput with flags 0, 0 acts on whatever
        // window is current.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, 0)
    }

    /**
     * 判断指定视图是否能维持输入法交互状态。
     */
    fun isKeyboardActive(context: Context, view: View?): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.isActive(view)
    }

    /**
     * 高度变化监听计算，全局键盘显示或消失响应。
     *
     * 通过根视图高度与窗口可见区域高度的差值判断键盘是否显示。
     */
    fun observeKeyboardVisibility(activity: Activity, visibilityListener: KeyboardVisibilityListener?) {
        val rootView = activity.findViewById<View>(android.R.id.content)
        // If decorView is null, the method returns before registering anything, so the listener is
        // never called.
        val decorView = activity.window.decorView ?: return

        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val visibleFrame = Rect()
            // The threshold is worked out once per listener. At a density of 3.0, dpToPx(100f)
            // gives (300 + 0.5).toInt() = 300, and converting it to Float and rounding back leaves
            // 300.
            private val keyboardThresholdPx = dpToPx(100f).toFloat().roundToInt()

            override fun onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(visibleFrame)
                // For example, a root of 2400 px with a visible frame of 1500 px gives 900 > 300,
                // so the keyboard counts as shown. The listener is called on every layout pass, so
                // the same value can repeat.
                val heightDiff = decorView.rootView.height - visibleFrame.height()
                val isVisible = heightDiff > keyboardThresholdPx
                visibilityListener?.onKeyboardVisibilityChanged(isVisible)
            }
        })
    }

    /**
     * dp 转 px。
     */
    fun dpToPx(dp: Float): Int {
        // This uses the system-wide display density, not the activity's resources. Adding 0.5
        // before truncating rounds positive values to the nearest pixel, so 100 dp at 2.625 gives
        // 262.5 + 0.5, which is 263.
        val density: Float = Resources.getSystem().displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(isVisible: Boolean)
    }
}
