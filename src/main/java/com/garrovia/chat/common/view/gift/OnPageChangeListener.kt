/*
 * Adapts the pager grid's page-change callbacks to a single lambda: only the newly selected page
 * index is passed on, and changes in page count are ignored.
 */
package com.garrovia.chat.common.view.gift

import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager

/** Hands a gift grid's newly selected page to [onPageSelected]. */
class OnPageChangeListener(private val onPageSelected: (Int) -> Unit) : PagerGridLayoutManager.PagerChangedListener {
    override fun onPagerCountChanged(pagerCount: Int) {
    }

    override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
        onPageSelected(currentPagerIndex)
    }
}
