/*
 * Custom title bar that reads styled attributes into fields, inflates its own layout and applies
 * those fields to the child views. The init order matters: readAttributes fills the fields first,
 * then inflateContent binds the views and copies each set value onto them, so an attribute left
 * out keeps the layout's own look. After construction the public setters change the bound views
 * directly. By default the back icon finishes the hosting activity when backPressFinish is true
 * and the context is an Activity.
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
import app.ui.format
import app.viewscope.getResColor
import app.viewscope.setOnSingleClickListener
import yk.R

/**
 *
 * 标题栏，可通过 XML 属性配置返回图标、标题和右侧按钮。
 */
class BaseTitleBar(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Public so callers can reach the bound views; all four stay null until bindViews runs in
     * init.
     */
    var ivBackBar: ImageView? = null
    var ivRightMoreBar: ImageView? = null
    var onlineIV: ImageView? = null
    var tvTitleBar: TextView? = null

    private var tvRightText: TextView? = null

    private var tvMsgBadge: TextView? = null
    /**
     * Attribute values held between readAttributes and bindViews; null means the attribute was not
     * set, so bindViews leaves the layout's default.
     */
    private var backIcon: Drawable? = null
    private var rightIcon: Drawable? = null
    private var titleColors: ColorStateList? = null

    private var titleText: String? = null
    /**
     * While attributes are read the text view is still null, so the setter only stores the value
     * and bindViews applies it later; after init it updates the view at once.
     */
    var rightText: String? = null
        set(value) {
            tvRightText?.text = value
            field = value
        }

    private var titleSize: Float? = null
    /**
     * false hides both the right text and the right icon when the views are bound.
     */
    private var showRightItems: Boolean = true
    private var tintColor: Int? = null
    /**
     * Read inside the back click listener, so its value is checked at tap time.
     */
    private var finishOnBack: Boolean = true

    init {
        readAttributes(context, attrs)
        inflateContent()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar)
        // Visits only the attributes present in XML, so any field whose attribute is absent keeps
        // its initial value.
        for (index in 0 until typedArray.indexCount) {
            val attr = typedArray.getIndex(index)
            if (attr == R.styleable.BaseTitleBar_backIcon) {
                backIcon = typedArray.getDrawable(attr)
            } else if(attr== R.styleable.BaseTitleBar_rightIcon) {
                rightIcon = typedArray.getDrawable(attr)
            } else if (attr == R.styleable.BaseTitleBar_titleColor) {
                titleColors = typedArray.getColorStateList(attr)
            }else if(attr== R.styleable.BaseTitleBar_backTint) {
                // The title_bar_tint colour is the fallback handed to getColor.
                tintColor = typedArray.getColor(attr,this.context.getResColor(R.color.title_bar_tint))
            } else if (attr == R.styleable.BaseTitleBar_titleText) {
                titleText = typedArray.getString(attr)
            } else if (attr == R.styleable.BaseTitleBar_rightText) {
                rightText = typedArray.getString(attr)
            } else if (attr == R.styleable.BaseTitleBar_titleSize) {
                // getDimension returns pixels, which is why bindViews sets the size with
                // COMPLEX_UNIT_PX rather than sp.
                titleSize = typedArray.getDimension(attr, 17f)
            } else if (attr == R.styleable.BaseTitleBar_showRight) {
                showRightItems = typedArray.getBoolean(attr, true)
            } else if (attr == R.styleable.BaseTitleBar_backPressFinish) {
                finishOnBack = typedArray.getBoolean(attr, true)
            }
        }
        // Recycled after the loop; the values read from it are already copied into fields.
        typedArray.recycle()
    }

    /**
     * The rightText property setter already takes the JVM name setRightText, so Java callers see
     * this function as showRightText; from Kotlin it is the same as assigning rightText.
     */
    @JvmName("showRightText")
    fun setRightText(text: String?) {
        rightText = text
    }

    /**
     * Besides colouring the right text, this hides the right icon, leaving the text as the only
     * right-side item.
     */
    fun setRightTextColor(colorRes: Int) {
        tvRightText?.let {
            it.setTextColor(context.getColor(colorRes))
        }
        ivRightMoreBar?.visibility = GONE
    }

    /**
     * Inflated with attachToRoot false and then added with match-parent width and wrap-content
     * height, so these params take effect instead of the root's own.
     */
    private fun inflateContent() {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.base_title_bar2, this, false)
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bindViews(contentView)
    }

    private fun bindViews(rootView: View) {
        ivBackBar = rootView.findViewById(R.id.iv_back)
        tvTitleBar = rootView.findViewById(R.id.tv_title)
        tvRightText = rootView.findViewById(R.id.tv_right_text)
        ivRightMoreBar = rootView.findViewById(R.id.iv_right_more)
        tvMsgBadge = rootView.findViewById(R.id.tv_msg_badge)
        onlineIV = rootView.findViewById(R.id.iv_online)
        // Hidden once here; setRightImageView and setRightImageColor make the icon visible again
        // later.
        if (!showRightItems) {
            tvRightText?.visibility = GONE
            ivRightMoreBar?.visibility = GONE
        }
        backIcon?.let { ivBackBar?.setImageDrawable(it) }
        tintColor?.let {
            ivBackBar?.setColorFilter(it)
        }
        rightIcon?.let { ivRightMoreBar?.setImageDrawable(it) }
        titleSize?.let { tvTitleBar?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        titleText?.let { tvTitleBar?.text = it }
        titleColors?.let { tvTitleBar?.setTextColor(it) }
        rightText?.let { tvRightText?.text = it }
        // When finishOnBack is false or the context is not an Activity, this default tap does
        // nothing.
        ivBackBar?.setOnSingleClickListener {
            if (finishOnBack && context is android.app.Activity) {
                (context as android.app.Activity).finish()
            }
        }
    }

    fun setTitleText(text: String?) {
        tvTitleBar?.setText(text)
    }

    /**
     * Any count above zero shows the badge with count.format(); zero or a negative count hides it.
     */
    fun setMsgCount(count: Int) {
        if (count > 0) {
            tvMsgBadge?.visibility = VISIBLE
            tvMsgBadge?.setText(count.format())
        } else {
            tvMsgBadge?.visibility = GONE
        }
    }

    fun hideIvBack() {
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout; showIvBack makes it
        // visible again.
        ivBackBar?.visibility = INVISIBLE
    }

    fun showIvBack() {
        ivBackBar?.visibility = VISIBLE
    }

    /**
     * Tints the back icon, the title and the right icon with title_bar_filter; through
     * setRightImageColor the right icon is also shown and the right text hidden.
     */
    fun setFilterColor(color: Int) {
        setIvBackColor(R.color.title_bar_filter)

        setTitleColor(R.color.title_bar_filter)
        setRightImageColor(R.color.title_bar_filter)
    }

    /**
     * Switches the right side to icon mode: the text is hidden and the icon shown.
     */
    fun setRightImageView(imgRes: Int) {
        ivRightMoreBar?.setImageResource(imgRes)
        tvRightText?.visibility = GONE
        ivRightMoreBar?.visibility = VISIBLE
    }

    /**
     * color is a resource id resolved through getResColor; as in setRightImageView, the right text
     * is hidden and the icon shown.
     */
    fun setRightImageColor(color: Int) {
        ivRightMoreBar?.let {
            it.setColorFilter(context.getResColor(color))
        }
        tvRightText?.visibility = GONE
        ivRightMoreBar?.visibility = VISIBLE
    }

    fun setIvBackColor(color: Int) {
        ivBackBar?.let {
            it.setColorFilter(context.getResColor(color))
        }
    }

    /**
     * Also tints the back and right icons with the same colour, but unlike setRightImageColor
     * leaves their visibility alone.
     */
    fun setTitleColor(color: Int) {
        tvTitleBar?.let {
            it.setTextColor(context.getResColor(color))
        }
        ivBackBar?.let {
            it.setColorFilter(context.getResColor(color))
        }
        ivRightMoreBar?.let {
            it.setColorFilter(context.getResColor(color))
        }
    }

    /**
     * A null title leaves the current text, whereas setTitleText passes null straight to the
     * TextView.
     */
    fun setTitle(title: String?) {
        if (title != null) {
            tvTitleBar?.let {
                it.setText(title)
            }
        }
    }

    fun setIvBackClick(clickListener: () -> Unit) {
        ivBackBar?.setOnSingleClickListener{
            clickListener.invoke()
        }
    }

    fun setRightMoreClick(clickListener: () -> Unit) {
        ivRightMoreBar?.setOnSingleClickListener{
            clickListener.invoke()
        }
    }

    fun setRightTvClick( clickListener: () -> Unit) {
        tvRightText?.setOnSingleClickListener{
            clickListener?.let {
                it.invoke()
            }
        }
    }

    fun setTitleClick(click: () -> Unit) {
        tvTitleBar?.setOnSingleClickListener{
            click?.let {
                it.invoke()
            }
        }
    }
}
