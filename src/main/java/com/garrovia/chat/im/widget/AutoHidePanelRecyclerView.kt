/*
 * Reports upward scrolls that reach the top and passes on their negative dy. On every touch down
 * it tells the panel helper to reset, so touching the list closes the keyboard or panel.
 * scrollToBottom jumps to the adapter's last item.
 */
package com.garrovia.chat.im.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import android.view.MotionEvent
import com.effective.android.panel.PanelSwitchHelper

/**
 * 聊天消息列表：滑到顶部时加载更多
 */
class AutoHidePanelRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    interface OnLoadMoreListener {
        fun onLoadMore(deltaY: Int)
    }

    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var panelSwitchHelper: PanelSwitchHelper? = null

    /** A touch on the list closes the chat's keyboard or panel. */
    fun setPanelSwitchHelper(helper: PanelSwitchHelper?) {
        panelSwitchHelper = helper
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            // Happens on down only, before the list handles the touch, and the event is still
            // passed on.
            panelSwitchHelper?.resetState()
        }
        return super.onTouchEvent(e)
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        onLoadMoreListener = listener
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Only a scroll moving up (negative dy, for example -12) that leaves no room above calls
        // the listener.
        if (dy < 0 && !canScrollVertically(-1)) {
            onLoadMoreListener?.onLoadMore(dy)
        }
    }

    fun scrollToBottom() {
        val count = adapter?.itemCount ?: 0
        // An empty or missing adapter leaves the list where it is.
        if (count > 0) {
            scrollToPosition(count - 1)
        }
    }
}
