/*
 * Focus callback for the input view: gaining focus triggers a deferred adapter refresh on the
 * fragment, while losing focus does nothing.
 */
package com.garrovia.chat.im.view

import android.view.View

internal class InputFocusListener(private val fragment: MessageFragment) : (View?, Boolean) -> Unit {
    override fun invoke(view: View?, hasFocus: Boolean) {
        onFocusChanged(view, hasFocus)
    }

    fun onFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.refreshAdapterDeferred()
        }
    }
}
