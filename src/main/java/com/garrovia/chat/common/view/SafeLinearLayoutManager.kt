/*
 * A linear layout manager whose scrolling can be switched off at runtime, and which catches
 * exceptions thrown while laying out children. setScrollEnabled flips a flag that both canScroll
 * methods combine with the base answer, so disabling it blocks scrolling in either orientation.
 */
package com.garrovia.chat.common.view

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** 禁止 RecycleView 滑動 */
@SuppressLint("WrongConstant")
class SafeLinearLayoutManager(
    context: Context?,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var scrollEnabled: Boolean = true  // 默认允许滑动

    fun setScrollEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    /**
     * Any exception from the base layout pass is printed and swallowed, leaving whatever state
     * that pass reached.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace() // 捕获并打印异常，避免崩溃
        }
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
