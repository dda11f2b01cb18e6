/*
 * Counts pages itself. The counter starts at 1 and is raised before each callback, so the first
 * request is page 2. It only grows and is never reset, so every stop at the top moves the next
 * request one page further.
 */
package com.garrovia.chat.home.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that asks for the page before its first row: when a scroll stops at the top, the
 * listener hears the number of the page wanted (2 for the first page back, then 3, ...).
 */
class LoadMoreRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface OnLoadMoreListener {
        fun onLoadMore(page: Int)
    }

    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var page = 1

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMoreListener = listener
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Idle with no room to scroll up means the first row is fully shown. A list too short to
        // scroll also passes this test, so each stopped scroll on it asks again.
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(-1)) {
            onLoadMoreListener?.onLoadMore(++page)
        }
    }
}
