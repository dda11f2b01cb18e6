/*
 * Shows a small, disabled recommendation label with a leading icon. The constructor fixes its
 * background, text style and padding. showRecommend hides the label when there is no title.
 * Otherwise it sets the text and chooses one of two icons.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.viewscope.DisplayUtils
import res.R

class RecommendView : androidx.appcompat.widget.AppCompatTextView {
    /**
     * The one-argument constructor delegates with null attrs, so all the styling lives in the
     * two-argument constructor.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.bg_recommend)
        textSize = 12f
        setTextColor(context.getColor(R.color.recommend_text))
        compoundDrawablePadding = DisplayUtils.dpToPx(4)
        // Keeps the existing left, top and bottom padding and sets only the right padding to 8dp.
        setPadding(paddingLeft, paddingTop, DisplayUtils.dpToPx(8), paddingBottom)
        gravity = Gravity.CENTER_VERTICAL
        isEnabled = false
    }

    /**
     * 展示推荐信息
     * @recommendIconType 这个字段0需要特殊处理，其他全展示同一个箭头
     */
    fun showRecommend(recommendTitle: String?, recommendIconType: Int? = 0) {
        // Null and "" both use GONE, so the label takes no layout space; the earlier text and icon
        // are left in place.
        if (recommendTitle.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = recommendTitle
            // Only 0 selects the special icon. An explicit null is not equal to 0, so null gets
            // the arrow, just like 1 or 5.
            if (recommendIconType == 0) {
                this.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recommend_special, 0, 0, 0)
            } else {
                this.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recommend_arrow, 0, 0, 0)
            }
        }
    }

}
