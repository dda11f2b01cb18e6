/*
 * A ConstraintLayout that holds an optional touchCall callback and passes every touch dispatch
 * straight to the standard handling.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 带触摸回调属性的ConstraintLayout
 */
class TouchConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * 触摸回调
     */
    var touchCall: (() -> Unit)? = null

    /**
     * Delegates directly to the parent, so touch routing matches a plain ConstraintLayout.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }
}
