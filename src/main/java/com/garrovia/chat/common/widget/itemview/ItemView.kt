/*
 * Settings row built from layout_item_view, with a left icon, title, optional subtitle, content
 * text and right arrow. The constructor first reads every styled attribute into nullable fields
 * and only then inflates the layout and applies them, so a field left null keeps the layout's own
 * default. After construction the setters act directly on the child views, and only
 * setLeftDrawable also updates its field. Every child access is null-safe, so a missing id turns
 * the matching calls into no-ops.
 */
package com.garrovia.chat.common.widget.itemview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.garrovia.chat.common.extension.setBold
import resources.R
import app.viewscope.DisplayUtils

/**
 * Only the two-argument constructor exists, so code creating this view must pass an AttributeSet,
 * which may be null.
 */
class ItemView : LinearLayout {
    private var title: String? = null
    private var subTitle: String? = null
    private var content: String? = null
    private var hint: String? = null
    private var leftDrawable: Drawable? = null
    private var titleTextSize: Float? = null
    private var contentTextSize: Float? = null
    private var titleTextColor: ColorStateList? = null
    private var contentTextColor: ColorStateList? = null
    private var contentBold: Boolean? = null
    private var subTitlePadding: Float? = null
    // -1、2 隐藏箭头，0 箭头透明占位，1 显示箭头
    private var rightType = 1
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var subTitleView: TextView? = null
    private var ivArrow: ImageView? = null
    private var ivLeft: ImageView? = null

    /**
     * readAttributes must run first because initViews applies the fields it fills.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
        initViews()
    }

    fun readAttribute(attr: Int, a: TypedArray) {
        when(attr) {
            R.styleable.ItemView_title -> title = a.getString(attr)
            R.styleable.ItemView_titleTextSize -> titleTextSize = a.getDimension(attr, 14f)
            R.styleable.ItemView_titleTextColor -> titleTextColor = a.getColorStateList(attr)
            R.styleable.ItemView_hint -> hint = a.getString(attr)
            R.styleable.ItemView_leftDrawable -> leftDrawable = a.getDrawable(attr)
            R.styleable.ItemView_content -> content = a.getString(attr)
            R.styleable.ItemView_contentTextSize -> contentTextSize = a.getDimension(attr, 15f)
            R.styleable.ItemView_contentTextColor -> contentTextColor = a.getColorStateList(attr)
            R.styleable.ItemView_contentBold -> contentBold = a.getBoolean(attr, false)
            R.styleable.ItemView_rightType -> rightType = a.getInt(attr, 1)
            R.styleable.ItemView_subTitle -> subTitle = a.getString(attr)
            R.styleable.ItemView_subTitlePadding -> subTitlePadding = a.getDimension(attr, 4f)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ItemView)
        for (i in 0 until a.indexCount) {
            readAttribute(a.getIndex(i), a)
        }
        a.recycle()
    }

    private fun initViews() {
        // Inflating with attachToRoot true adds the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_item_view, this, true)
        gravity = Gravity.CENTER_VERTICAL
        titleView = findViewById(R.id.tv_title)
        subTitleView = findViewById(R.id.tv_sub_title)
        contentView = findViewById(R.id.tv_content)
        ivArrow = findViewById(R.id.iv_arrow)
        ivLeft = findViewById(R.id.iv_left)

        // Title
        titleView?.text = title
        contentView?.text = content
        contentView?.hint = hint
        // Sub Title
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView?.text = subTitle
            subTitleView?.visibility = View.VISIBLE
        }
        setRightType(rightType)

        if (leftDrawable != null) {
            ivLeft?.setImageDrawable(leftDrawable)
            ivLeft?.visibility = View.VISIBLE
        } else {
            ivLeft?.visibility = View.GONE
        }

        // getDimension already returned pixels, so COMPLEX_UNIT_PX applies them unchanged; e.g.
        // 14sp with a scaled density of 2 arrives as 28f and is drawn at 28 px.
        titleTextSize?.let { titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        contentTextSize?.let { contentView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        titleTextColor?.let { titleView?.setTextColor(it) }
        contentTextColor?.let { contentView?.setTextColor(it) }
        if (contentBold != null) {
            contentView?.typeface = Typeface.DEFAULT_BOLD
        }
        // Only the top padding comes from subTitlePadding, truncated to whole pixels; the other
        // three paddings become 0.
        subTitlePadding?.let { subTitleView?.setPadding(0, it.toInt(), 0, 0) }
    }

    fun getContent(): String {
        // Returns "" when the content view is missing or holds no text.
        return contentView?.text?.toString() ?: ""
    }

    fun setNewRed(isRed: Boolean) {
        // Passing 0 makes setContentIcon remove the dot; in both cases the content text is
        // cleared.
        setContentIcon(if (isRed) R.mipmap.ic_red_dot else 0)
    }

    fun setContent(content: String?) {
        contentView?.text = content
    }

    fun setTitle(title: String) {
        titleView?.text = title
    }

    fun setTitleTextColor(color: Int) {
        titleView?.setTextColor(color)
    }

    fun setHint(hint: String?) {
        contentView?.hint = hint
    }

    fun setLeftDrawable(drawable: Drawable?) {
        leftDrawable = drawable
        if (leftDrawable != null) {
            ivLeft?.setImageDrawable(leftDrawable)
            ivLeft?.visibility = View.VISIBLE
        } else {
            ivLeft?.visibility = View.GONE
        }
    }

    fun setRightType(rightType: Int) {
        // Values outside -1 to 2 leave the arrow as it is; INVISIBLE keeps the arrow's space in
        // the row while GONE frees it.
        when(rightType) {
            -1 -> ivArrow?.visibility = View.GONE
            0 -> ivArrow?.visibility = View.INVISIBLE
            1 -> ivArrow?.visibility = View.VISIBLE
            2 -> ivArrow?.visibility = View.GONE
        }
    }

    fun setTitleSub(title: String) {
        subTitleView?.text = title
        // An empty string hides the subtitle; any other text shows it.
        subTitleView?.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    }

    fun getIvArrow(): ImageView? {
        return ivArrow
    }

    /**
     * Replacing the reference redirects later setRightType calls to the given view; the inflated
     * arrow itself is not changed.
     */
    fun setIvArrow(ivArrow: ImageView?) {
        this.ivArrow = ivArrow
    }

    fun getIvLeft(): ImageView? {
        return ivLeft
    }

    fun setIvLeft(ivLeft: ImageView?) {
        this.ivLeft = ivLeft
    }

    fun setContentTextColor(@ColorInt color: Int) {
        contentView?.setTextColor(color)
    }

    fun setContentTextColorRes(@ColorRes color: Int) {
        if (contentView != null) {
            contentView?.setTextColor(ContextCompat.getColor(contentView!!.context, color))
        }
    }

    fun setContentSize(size: Int) {
        if (contentView != null) {
            // The size is converted to pixels by DisplayUtils.spToPx, then applied as raw pixels.
            contentView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.spToPx(context, size).toFloat())
        }
    }

    fun setContentIcon(icon: Int) {
        contentView?.text = ""
        // Only positive resource ids set an icon; 0 or less clears every compound drawable on the
        // content view, not just the right one.
        if (icon > 0) {
            contentView?.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, icon), null)
        } else {
            contentView?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * false resets to the default typeface in normal style, which also drops any custom font
     * family set earlier.
     */
    fun setContentBold(bold: Boolean) {
        if (bold) {
            contentView?.setBold()
        } else {
            if (contentView != null) {
                contentView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }
}
