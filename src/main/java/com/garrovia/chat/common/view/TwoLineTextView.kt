/*
 * Builds a styled two-line text from separately configured lines. The first line is bold, and each
 * line has its own pixel size, optional font resource and color. Values read in init, or strings
 * passed to the setters, are kept in private fields. Every change reruns getRealText, which
 * rebuilds one shared SpannableStringBuilder and hands it to setText. The view is capped at two
 * lines.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import res.R

/**
 * 两行文本，第一行加粗，两行可分别设置字体、大小和颜色
 */
class TwoLineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    companion object {
        const val LINE_BREAK = "\n"
        const val MAX_LINES = 2
    }

    /**
     * 默认字体大小，用于两行字体大小属性的默认值
     */
    private val defaultTextSize = 14

    private var innerLineSpacing: Float = 14f

    /**
     * 第一行
     */
    private var innerFirstLineText: CharSequence? = null

    private var innerFirstLineSize: Float = 0f

    private var innerFirstLineFontId = 0

    private var innerFirstLineColor: Int = Color.BLACK

    /**
     * 第二行
     */
    private var innerSecondLineText: CharSequence? = null

    private var innerSecondLineSize: Float = 14f

    private var innerSecondLineFontId = 0

    private var innerSecondLineColor: Int = Color.BLACK


    /**
     * 行文本
     */
    private val textSpannableBuilder: SpannableStringBuilder by lazy(LazyThreadSafetyMode.NONE) { SpannableStringBuilder() }


    init {
        // Caps display at two lines, matching the single break that getRealText inserts at most.
        setMaxLines(MAX_LINES)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoLineTextView)

        /*获取第一行属性*/
        innerFirstLineText = typedArray.getString(R.styleable.TwoLineTextView_firstLineText)
        innerFirstLineFontId = typedArray.getResourceId(R.styleable.TwoLineTextView_firstLineFont, 0)
        innerFirstLineColor = typedArray.getColor(R.styleable.TwoLineTextView_firstLineTextColor, innerFirstLineColor)
        // getDimension returns pixels, so when the attribute is missing the fallback is a raw 14
        // px, not 14 sp.
        innerFirstLineSize = typedArray.getDimension(R.styleable.TwoLineTextView_firstLineTextSize, defaultTextSize.toFloat())

        /*行间距*/
        innerLineSpacing = typedArray.getDimension(R.styleable.TwoLineTextView_lineSpacing, innerLineSpacing)

        /*获取第二行属性*/
        innerSecondLineText = typedArray.getString(R.styleable.TwoLineTextView_secondLineText)
        innerSecondLineFontId = typedArray.getResourceId(R.styleable.TwoLineTextView_secondLineFont, 0)
        innerSecondLineColor = typedArray.getColor(R.styleable.TwoLineTextView_secondLineTextColor, innerSecondLineColor)
        innerSecondLineSize = typedArray.getDimension(R.styleable.TwoLineTextView_secondLineTextSize, defaultTextSize.toFloat())

        // Recycled before getRealText runs, since every needed value is already copied into
        // fields.
        typedArray.recycle()

        setText(getRealText())
    }

    /**
     * 获取设定文本属性组合的实际内容
     */
    private fun getRealText(): CharSequence {
        // An empty or null first line yields empty text even if a second line is set. For example,
        // first "abc" and second "de" give "abc\nde", with bold and the first Span over 0..3 and
        // the second Span over 4..6.
        return if (TextUtils.isEmpty(innerFirstLineText)) {
            ""
        } else {
            val firstEndIndex = innerFirstLineText!!.length
            /*清空原始内容*/
            textSpannableBuilder.clear()
            /*存入文本内容和首部字体控制*/
            textSpannableBuilder.append(innerFirstLineText).apply {
                /*加粗*/
                setSpan(StyleSpan(Typeface.BOLD), 0, firstEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                /*字体大小、字体和颜色*/
                setSpan(Span(innerFirstLineSize.toInt(), innerFirstLineFontId, innerFirstLineColor), 0, firstEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (TextUtils.isEmpty(innerSecondLineText).not()) {
                textSpannableBuilder.append(LINE_BREAK).append(innerSecondLineText).apply {
                    // The second span starts after the one-character line break, so bold never
                    // reaches the second line and the break itself carries no size span.
                    val secondStartIndex = firstEndIndex + LINE_BREAK.length
                    val secondEndIndex = secondStartIndex + innerSecondLineText!!.length
                    /*字体大小、字体和颜色*/
                    setSpan(Span(innerSecondLineSize.toInt(), innerSecondLineFontId, innerSecondLineColor), secondStartIndex, secondEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // The same builder instance is returned on every call and cleared at the start of the
            // next call, so earlier spans do not accumulate.
            textSpannableBuilder
        }
    }

    /**
     * 新属性设置
     */
    fun setLines(firstLine: String?, secondLine: String?) {
        /*1.设置*/
        innerFirstLineText = firstLine
        innerSecondLineText = secondLine
        /*2.重设文本*/
        setText(getRealText())
    }

    /**
     * 第一行文本 设置
     */
    fun setFirstLineText(firstLine: String?) {
        /*1.设置*/
        innerFirstLineText = firstLine
        /*2.重设文本*/
        setText(getRealText())
    }

    /**
     * 第二行设置
     */
    fun setSecondLineText(secondLine: String?) {
        /*1.设置*/
        innerSecondLineText = secondLine
        /*2.重设文本*/
        setText(getRealText())

    }

    /**
     * 源text拓展样式
     */
    inner class Span(size: Int, private val fontId: Int, private val colorId: Int) : AbsoluteSizeSpan(size) {
        /**
         * Applies the size through AbsoluteSizeSpan, already truncated to whole pixels by toInt.
         * The font is set only when fontId is non-zero, otherwise the paint's typeface is kept,
         * and the color is always overridden with colorId. The font is looked up on each
         * draw-state update.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (fontId != 0) ds.typeface = ResourcesCompat.getFont(context, fontId)
            ds.color = colorId
        }
    }
}
