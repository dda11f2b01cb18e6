/*
 * Shows a feed item's hot count as a small centered text chip with a leading icon, and passes taps
 * to FeedActionManager. Assigning hotData rebinds the text, selected state and icon in one step. A
 * tap with no data bound does nothing.
 */
package com.garrovia.chat.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.viewscope.DisplayUtils
import com.garrovia.chat.common.net.entity.FeedHot
import feedres.R
import feedaction.FeedActionManager

class FeedHotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    /**
     * Any assignment re-runs bindData. Assigning null leaves the previous text and state on
     * screen, because bindData returns before touching the view.
     */
    var hotData: FeedHot? = null
        set(value) {
            field = value
            bindData()
        }

    private fun onClickHot(hotView: FeedHotView, v: View?) {
        val hotBean = hotView.hotData ?: return
        FeedActionManager.get().onHotClick(hotBean)
    }

    init {
        setBackgroundResource(R.drawable.ng)
        gravity = Gravity.CENTER
        setTextColor(this.context.getColor(R.color.mh))
        textSize = 12f
        // The 64dp minimum keeps short counts from shrinking the chip.
        minWidth = DisplayUtils.dpToPx(64)
        setPadding(
            DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(6),
            DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(6)
        )
        this.setOnClickListener { onClickHot(this, it) }
    }

    fun bindData() {
        val itemBean = hotData ?: return
        compoundDrawablePadding = DisplayUtils.dpToPx(2)
        text = itemBean.hotCount
        // The chip is selected only when haveAddHot is exactly 1. Any other value, including 0,
        // shows the unselected state.
        isSelected = itemBean.haveAddHot == 1
        setCompoundDrawablesWithIntrinsicBounds(R.mipmap.w2, 0, 0, 0)
    }

}
