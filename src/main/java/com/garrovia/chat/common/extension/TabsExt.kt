/*
 * Ties a MagicIndicator to a ViewPager2 through a navigator of plain TextViews. The binding
 * functions either give the pager a FragmentStateAdapter that calls one factory per position or
 * keep its adapter, and then hand a new TabsNavigator to the indicator. The navigator follows page
 * changes through a pager callback and rebuilds its children from the title list in
 * notifyDataSetChanged; both paths share the selected index. Tab count comes from the titles and
 * page count from the factories, and nothing checks that they match.
 */
package com.garrovia.chat.common.extension

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.viewscope.DisplayUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * Tab strip over a ViewPager2: one title per page, read from [titles] each time the strip is
 * rebuilt (navigator.notifyDataSetChanged), so callers may refill the list in place. The
 * selected title is bold at [selectedTextSize]; a tap selects its page and calls [onClick].
 */
class TabsNavigator(
    context: Context,
    private val viewPager: ViewPager2,
    private val titles: List<String>,
    private val textSize: Float,
    private val selectedTextSize: Float,
    private val onClick: (Int) -> Unit
) : LinearLayout(context), IPagerNavigator {

    /**
     * Starts at the pager's current page, so the first build highlights it and later rebuilds keep
     * it.
     */
    private var selected = viewPager.currentItem

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Swipes and changes to currentItem from code both reach onPageSelected here, which
        // restyles the tabs.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@TabsNavigator.onPageSelected(position)
            }
        })
        notifyDataSetChanged()
    }

    override fun onPageSelected(position: Int) {
        selected = position
        // With position 1 and three tabs, tab 1 gets selectedTextSize in bold with isSelected set,
        // while tabs 0 and 2 get textSize in regular.
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (i == position) selectedTextSize else textSize)
                typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                isSelected = i == position
            }
        }
    }

    override fun notifyDataSetChanged() {
        // Clears the old tabs first; otherwise a rebuild would append a second set after the
        // first.
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                val padding = DisplayUtils.dpToPx(10)
                setPadding(padding, 0, padding, 0)
                gravity = Gravity.CENTER
                setOnClickListener {
                    // onClick gets the tapped index even when that page is already shown; the
                    // restyle comes from the page callback.
                    viewPager.currentItem = index
                    onClick(index)
                }
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        // Reapplies the kept selection to the new children; if the titles shrank below it, no tab
        // is highlighted.
        onPageSelected(selected)
    }
}

/** Pages built from [fragments] (one factory per page, read live) with their titles on this strip. */
fun MagicIndicator.bindViewPager(
    fragment: Fragment,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titles: List<String>,
    textSize: Float = 16f,
    selectedTextSize: Float = textSize,
    isclick: (Int) -> Unit = {}
) {
    // The adapter reads fragments.size on each query, and a position's factory runs whenever the
    // adapter needs a fresh fragment for it.
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]()
    }
    navigator = TabsNavigator(context, viewPager, titles, textSize, selectedTextSize, isclick)
}

/** [bindViewPager] without a tap callback. */
fun MagicIndicator.bindTabs(
    fragment: Fragment,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titles: List<String>,
    textSize: Float = 16f,
    selectedTextSize: Float = textSize
) = bindViewPager(fragment, viewPager, fragments, titles, textSize, selectedTextSize)

/** Titles for an activity's pager; the pager keeps the adapter it has, else gets one over [fragments]. */
fun MagicIndicator.setupMagicIndicator(
    activity: FragmentActivity,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titles: List<String>,
    textSize: Float = 16f,
    selectedTextSize: Float = textSize,
    onClick: (Int) -> Unit = {}
) {
    // An adapter that is already set is kept, so pages then come from it and fragments goes
    // unused.
    if (viewPager.adapter == null) {
        viewPager.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]()
        }
    }
    navigator = TabsNavigator(context, viewPager, titles, textSize, selectedTextSize, onClick)
}

/**
 * [bindViewPager] as the profile page and the gift panel call it: [selectedColor] and
 * [normalColor] (colour resources) and [gradientMode] name the title style; the titles take the
 * strip's style.
 */
fun MagicIndicator.setupTabs(
    fragment: Fragment,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titles: List<String>,
    selectedColor: Int = 0,
    normalColor: Int = 0,
    textSize: Float = 16f,
    selectedTextSize: Float = textSize,
    gradientMode: Boolean = false,
    onClick: (Int) -> Unit = {}
) = bindViewPager(fragment, viewPager, fragments, titles, textSize, selectedTextSize, onClick)
