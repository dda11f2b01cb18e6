/*
 * Title bar for edit screens, built in the same order as the general title bar: styled attributes
 * are read into fields first, then a layout is inflated and each value that was set is copied onto
 * its view. The right item is a TextView that callers can enable, disable and give a click
 * handler. By default the back icon finishes whichever activity AppActivityManager reports as on
 * top, not the view's own context.
 */
package com.garrovia.chat.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.viewscope.setOnSingleClickListener
import app.user.AppActivityManager
import yk.R

/** 编辑页标题栏。 */
class EditTitleBar(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Views stay null until bindViews runs in init, so the setters are no-ops before that.
     */
    private var ivBack: ImageView? = null
    var tvRightMoreBar: TextView? = null
    private var tvMsgCount: TextView? = null

    private var tvTitle: TextView? = null
    /**
     * null means the attribute was absent, so bindViews keeps the layout's own value.
     */
    private var backIcon: Drawable? = null
    private var rightIcon: Drawable? = null
    private var titleColors: ColorStateList? = null
    private var titleText: String? = null
    private var rightText:String?=null
    private var titleSize: Float? = null

    init {
        readAttributes(context, attrs)
        inflateContent()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTitleBar)
        // Only attributes present in XML are visited; absent ones leave their fields null.
        for (index in 0 until typedArray.indexCount) {
            val attr = typedArray.getIndex(index)
            if (attr == R.styleable.EditTitleBar_backIcon) {
                backIcon = typedArray.getDrawable(attr)
            } else if(attr == R.styleable.EditTitleBar_rightIcon) {
                backIcon = typedArray.getDrawable(attr)
            } else if (attr == R.styleable.EditTitleBar_titleColor) {
                titleColors = typedArray.getColorStateList(attr)
            }else if (attr == R.styleable.EditTitleBar_titleText) {
                titleText = typedArray.getString(attr)
            } else if (attr == R.styleable.EditTitleBar_rightText) {
                rightText = typedArray.getString(attr)
            } else if (attr == R.styleable.EditTitleBar_titleSize) {
                // Pixels from getDimension, matched by COMPLEX_UNIT_PX in bindViews.
                titleSize = typedArray.getDimension(attr, 17f)
            }
        }
        typedArray.recycle()
    }

    private fun inflateContent() {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.edit_title_bar2, this, false)
        // Added with match-parent width and wrap-content height, overriding the inflated root's
        // params.
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bindViews(contentView)
    }

    private fun bindViews(rootView: View) {
        ivBack = rootView.findViewById(R.id.iv_back)
        tvTitle = rootView.findViewById(R.id.tv_title)
        tvRightMoreBar =rootView.findViewById(R.id.tv_right_more)
        tvMsgCount = rootView.findViewById(R.id.tv_msg_badge)
        backIcon?.let { ivBack?.setImageDrawable(it) }
        titleSize?.let { tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        titleText?.let { tvTitle?.text = it }
        titleColors?.let { tvTitle?.setTextColor(it) }
        rightText?.let { tvRightMoreBar?.text = it }
        // Uses the top activity from AppActivityManager rather than this view's context; if none
        // is on top, nothing happens.
        ivBack?.setOnSingleClickListener {
            AppActivityManager.instance.topActivity?.finish()
        }
    }

    fun setTitle(title:String){
        tvTitle?.text = title
    }

    fun setRightMoreEnable(enable:Boolean){
        // Only toggles isEnabled; the text and visibility are unchanged.
        tvRightMoreBar?.isEnabled = enable
    }

    /**
     * A count above zero is shown as plain digits, e.g. 12 shows "12"; zero or less hides the
     * badge.
     */
    fun setMsgCount(count: Int) {
        if (count > 0) {
            tvMsgCount?.visibility = VISIBLE
            tvMsgCount?.setText(count.toString())
        } else {
            tvMsgCount?.visibility = GONE
        }
    }

    fun setIvBackClick(clickListener: () -> Unit) {
        ivBack?.setOnSingleClickListener{
            clickListener.invoke()
        }
    }
    fun setRightMoreClick(clickListener: () -> Unit) {
        tvRightMoreBar?.setOnSingleClickListener{
            clickListener.invoke()
        }
    }
}
