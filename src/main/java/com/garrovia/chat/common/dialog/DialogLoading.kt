/*
 * Loading popup with a transparent shadow that consumes every touch, so views beneath it cannot
 * react. showLoading shows this same instance with no shadow, no dismissal on outside touch, and
 * destruction on dismiss.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import yk.R

class DialogLoading(context: Context) : CenterPopupView(context) {
    override fun getStatusBarBgColor(): Int {
        return super.getStatusBarBgColor()
    }

    override fun getShadowBgColor(): Int {
        return Color.TRANSPARENT
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

    /**
     * Returning true consumes all touch events that reach the popup view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    fun showLoading() {
        val popup = XPopup.Builder(context)
            .hasShadowBg(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(this)
        popup.show()
    }
}
