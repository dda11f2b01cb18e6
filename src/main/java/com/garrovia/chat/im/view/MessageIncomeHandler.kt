/*
 * Sends notifyChange(4, 1) to the fragment's adapter, if one exists.
 */
package com.garrovia.chat.im.view

internal class MessageIncomeHandler(private val fragment: MessageFragment) {
    fun handle() {
        fragment.adapter?.notifyChange(4, 1)
    }
}
