package com.garrovia.chat.common.extension

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * Tabs over a pager: the pager shows the fragments [pages] make (created when first shown), the
 * indicator one title per page; a tap on a title selects its page. [pages] and [titles] are read
 * when the pager and the indicator redraw, so entries added later show after notifyDataSetChanged.
 * The selected title is [textSize] sp, the others [normalTextSize] sp.
 */
fun MagicIndicator.setupTabs(
    fragment: Fragment,
    viewPager: ViewPager2,
    pages: List<() -> Fragment>,
    titles: List<String>,
    selectedColor: Int = Color.BLACK,
    normalColor: Int = Color.GRAY,
    normalTextSize: Float = 16f,
    textSize: Float = 18f,
    gradientMode: Boolean = false,
    onSelected: (Int) -> Unit = {}
) {
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = pages.size
        override fun createFragment(position: Int): Fragment = pages[position]()
    }
    val tabs = TitleNavigator(context, titles, selectedColor, normalColor, normalTextSize, textSize) {
        viewPager.currentItem = it
    }
    navigator = tabs
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            tabs.onPageSelected(position)
            onSelected(position)
        }
    })
}

/** A row of titles, the selected one in its own colour and size. */
private class TitleNavigator(
    context: Context,
    private val titles: List<String>,
    private val selectedColor: Int,
    private val normalColor: Int,
    private val normalTextSize: Float,
    private val selectedTextSize: Float,
    private val onTitleClick: (Int) -> Unit
) : LinearLayout(context), IPagerNavigator {
    private var selected = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun onPageSelected(position: Int) {
        selected = position
        for (i in 0 until childCount) style(getChildAt(i) as TextView, i)
    }

    override fun notifyDataSetChanged() {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            val view = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(24, 0, 24, 0)
                setOnClickListener { onTitleClick(index) }
            }
            style(view, index)
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }

    private fun style(view: TextView, index: Int) {
        val isSelected = index == selected
        view.setTextColor(if (isSelected) selectedColor else normalColor)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelected) selectedTextSize else normalTextSize)
    }
}
