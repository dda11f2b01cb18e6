/*
 * Holds an optional touch listener for a card stack and hands it out through getTouchListener;
 * nothing else is stored.
 */
package com.garrovia.chat.common.view.card

import android.view.View

/**
 * The layout manager of a stack of [T] cards, as a popup over the stack sees it: the stack's
 * touch listener, which takes the touches the popup gets (HiTipsDialog), so the top card still
 * follows the finger.
 */
open class CardLayoutManager<T>(private val touchListener: View.OnTouchListener? = null) {
    fun getTouchListener(): View.OnTouchListener? = touchListener
}
