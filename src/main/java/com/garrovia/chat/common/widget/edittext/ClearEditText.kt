/*
 * Edit field whose right compound icon either clears the text or, when clearMode is not 0, passes
 * the tap to onNoClearViewClick. init loads the default icon, reads the bold flag, draws once,
 * then keeps the icon in step through a TextWatcher calling updateDrawables and a focus listener
 * calling updateFocusDrawables. The two follow different rules: the text rule ignores focus and
 * sets the typeface, while the focus rule hides the icon when unfocused in mode 0. clearMode is
 * read by both rules and by onTouchEvent, and it changes only through setClearIcon.
 */
package com.garrovia.chat.common.widget.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import resources.R

class ClearEditText : AppCompatEditText {
    private var clearDrawable: Drawable? = null
    // 有输入内容时是否加粗显示
    private var showClearIcon = true
    private var clearMode = 0 // 0-点击右侧图标清空内容 其他-点击右侧图标回调 onNoClearViewClick
    var onNoClearViewClick: (() -> Unit)? = null

    constructor(context: Context) : super(context) { init(context, null) }
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context, attrs) }
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(context, attrs) }

    fun readAttribute(attr: Int, a: TypedArray) {
        when(attr) {
            R.styleable.ClearEditText_textBold -> showClearIcon = a.getBoolean(attr, true)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText)
        for (i in 0 until a.indexCount) {
            readAttribute(a.getIndex(i), a)
        }
        a.recycle()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun init(context: Context, attrs: AttributeSet?) {
        // 加载默认的清除图标
        clearDrawable = resources.getDrawable(clearIconResId)
        // Runs after the default icon is loaded and before the first updateDrawables, so that
        // first draw already uses the XML bold flag.
        readAttributes(context, attrs)
        // 初始化时已有输入文字，需要判断图标是否显示
        updateDrawables()
        // The watcher is added after the super constructor has applied any XML text, so that text
        // fires no callback; the updateDrawables call above covers it.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                updateDrawables()
            }
        })
        // 注册焦点变化监听，当焦点发生变化时，也要更新 Drawable 显示状态
        onFocusChangeListener = OnFocusChangeListener { view: View?, hasFocus: Boolean ->
            handleFocusChange(this, view, hasFocus)
        }
    }

    /**
     * Replaces only the right compound drawable, keeping left, top and bottom. Example: typing "a"
     * with the bold flag true sets bold and shows clearDrawable; deleting back to "" resets the
     * typeface and, in mode 0, empties the right slot, while mode 1 keeps the icon.
     */
    private fun updateDrawables() {
        val compoundDrawables = compoundDrawables
        // left, top, right, bottom
        if (length() > 0) {
            typeface = if (showClearIcon) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1],
                clearDrawable,
                compoundDrawables[3]
            )
        } else {
            typeface = Typeface.DEFAULT
            // 内容为空且 clearMode 为 0 时不显示清除图标
            setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1], if (clearMode == 0) null else clearDrawable,
                compoundDrawables[3]
            )
        }
    }

    // 设置右侧删除图片的显示逻辑
    private fun updateFocusDrawables() {
        val compoundDrawables = compoundDrawables
        if (length() > 0 && isFocused) { // 有输入内容且有焦点时显示
            // left, top, right, bottom
            setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1],
                clearDrawable,
                compoundDrawables[3]
            )
        } else {
            setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1], if (clearMode == 0) null else clearDrawable,
                compoundDrawables[3]
            )
        }
    }

    // 处理焦点变化的监听回调
    private fun handleFocusChange(clearEditText: ClearEditText, view: View?, hasFocus: Boolean) {
        clearEditText.updateFocusDrawables()
    }

    // 按下右侧图标区域时，clearMode 为 0 则清空内容，否则回调 onNoClearViewClick
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                // The tap zone starts 50 pixels left of the right compound padding; e.g. width 600
                // and compoundPaddingRight 80 accept x from 470 to 599.
                if (x >= width - compoundPaddingRight - 50 && x < width) {
                    if (clearMode == 0) {
                        // setText("") fires the watcher, which then removes the icon in mode 0.
                        if (compoundDrawables[2] != null) setText("")
                    } else {
                        if (clearMode == 1) {
                            // Mode 1 switches to TYPE_NULL before the callback runs; a later tap
                            // outside the icon zone restores TYPE_CLASS_TEXT, which replaces the
                            // whole input type including any variation bits.
                            inputType = PasswordEditText.NO_INPUT_TYPE
                        }
                        onNoClearViewClick?.invoke()
                    }
                } else {
                    if (clearMode == 1) {
                        inputType = InputType.TYPE_CLASS_TEXT
                    } else {
                        // Other modes only reset a TYPE_NULL input type and leave any other type
                        // unchanged.
                        if (inputType == 0) {
                            inputType = InputType.TYPE_CLASS_TEXT
                        }
                    }
                }
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setClearIcon(@DrawableRes id: Int, mode: Int) {
        // clearMode is stored before updateDrawables because its empty-text branch reads it; e.g.
        // mode 1 on an empty field shows the new icon at once.
        clearMode = mode
        clearDrawable = resources.getDrawable(id)
        updateDrawables()
    }

    companion object {
        val clearIconResId = R.drawable.ic_edit_clear
    }
}
