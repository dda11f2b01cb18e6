/*
 * Shows a feed item's blessing state as a text chip and passes taps with the bound FeedLove to
 * FeedActionManager. Setting loveData triggers bindData, which switches padding, label, selection
 * and icon on the single isBless flag. Top and bottom padding stay as the view already has them.
 */
package com.garrovia.chat.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.viewscope.DisplayUtils
import com.garrovia.chat.common.net.entity.FeedLove
import feedres.R
import feedaction.FeedActionManager

class FeedLoveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    /**
     * Assigning null keeps the old display, because bindData returns before changing the view.
     */
    var loveData: FeedLove? = null
        set(value) {
            field = value
            bindData()
        }

    private fun onClickLove(loveView: FeedLoveView, v: View?) {
        val loveBean = loveView.loveData ?: return
        FeedActionManager.get().onLoveClick(loveBean)
    }

    init {
        setBackgroundResource(R.drawable.ye)
        gravity = Gravity.CENTER
        setTextColor(this.context.getColor(R.color.t1))
        textSize = 12f
        minWidth = DisplayUtils.dpToPx(64)
        this.setOnClickListener { onClickLove(this, it) }
    }

    fun bindData() {
        val itemBean = loveData ?: return
        // Blessed items get narrower 10dp side padding while the icon is shown. Any other value
        // gives 14dp on each side.
        val padding = DisplayUtils.dpToPx(
            if (itemBean.isBless == 1) 10 else 14
        )

        setPadding(padding, paddingTop, padding, paddingBottom)
        compoundDrawablePadding = DisplayUtils.dpToPx(4)
        // Blessed items show loveHotNum. Any other isBless value shows the fixed prompt label
        // instead of a count.
        text = if (itemBean.isBless == 1) itemBean.loveHotNum else "送祝福"
        isSelected = itemBean.isBless == 1
        // Resource id 0 clears the left drawable, so unblessed items show no icon.
        setCompoundDrawablesWithIntrinsicBounds(
            if (itemBean.isBless == 1) R.mipmap.d3 else 0,
            0,
            0,
            0
        )
    }

}
