/*
 * Connects a MagicIndicator tab strip to a ViewPager2. Page selections are forwarded to the strip
 * and to a listener, and setupTabs also recolours the tab titles on each selection.
 */
package com.garrovia.chat.common.extension

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import android.widget.TextView

/** Keeps this strip's navigator on [viewPager]'s page; [onPageSelected] hears each newly selected page. */
fun MagicIndicator.bindViewPager(viewPager: ViewPager2, onPageSelected: (Int) -> Unit) {
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Only selections reach the strip, not scroll offsets, so it jumps to a page on
            // selection instead of following the drag.
            this@bindViewPager.onPageSelected(position)
            onPageSelected(position)
        }
    })
}

/**
 * Titles for [viewPager]'s pages (made by [fragments]) on this strip, as setupMagicIndicator,
 * with the selected title in [selectedColor] and the others in [normalColor] (colour resources).
 */
fun MagicIndicator.setupTabs(
    activity: FragmentActivity,
    viewPager: ViewPager2,
    fragments: List<() -> Fragment>,
    titles: List<String>,
    selectedColor: Int,
    normalColor: Int,
    textSize: Float,
    selectedTextSize: Float,
    onClick: (Int) -> Unit
) {
    setupMagicIndicator(activity, viewPager, fragments, titles, textSize, selectedTextSize, onClick)
    val selected = ContextCompat.getColor(context, selectedColor)
    val normal = ContextCompat.getColor(context, normalColor)
    fun paint(position: Int) {
        // Only a navigator that is a ViewGroup is painted, and only its direct TextView children,
        // whose child index is taken as the page.
        val strip = navigator as? android.view.ViewGroup ?: return
        for (i in 0 until strip.childCount) {
            (strip.getChildAt(i) as? TextView)?.setTextColor(if (i == position) selected else normal)
        }
    }
    // The callback doesn't fire for the page already showing, so it is painted once now. For
    // example, page 1 of 3 colours child 1 as selected and children 0 and 2 as normal.
    paint(viewPager.currentItem)
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            paint(position)
        }
    })
}
