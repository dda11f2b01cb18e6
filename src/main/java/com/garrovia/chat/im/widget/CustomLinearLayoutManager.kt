/*
 * stackFromEnd keeps the rows at the bottom when they do not fill the list. The flag only gates
 * canScrollVertically and leaves layout untouched. Index errors thrown while laying out are
 * dropped.
 */
package com.garrovia.chat.im.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat lists' layout manager: a vertical list that keeps its last rows in view; while
 * [selectAllEnabled] is false (the report picker selecting all) it does not scroll.
 */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    var selectAllEnabled = true

    init {
        stackFromEnd = true
    }

    /**
     * Both must agree: the flag, and the base class's check for a vertical orientation.
     */
    override fun canScrollVertically(): Boolean = selectAllEnabled && super.canScrollVertically()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // An adapter change while a layout runs throws IndexOutOfBounds; the next layout puts it right.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
