/*
 * Resizes the message list as a panel animates: its height is a stored base height plus
 * extraHeight scaled by progress, and it scrolls to the bottom while visible.
 */
package com.garrovia.chat.im.view

import androidx.constraintlayout.widget.ConstraintLayout

internal class RecyclerHeightUpdater(
    private val fragment: MessageFragment,
    private val extraHeight: Int
) : (Boolean, Float) -> Unit {
    override fun invoke(visible: Boolean, progress: Float) {
        update(visible, progress)
    }

    fun update(visible: Boolean, progress: Float) {
        // The base is re-read from the list only when visibility flips, so it stays fixed through
        // one animation; for example, base 1000, extraHeight 600 and progress 0.5 give 1300.
        if (fragment.isDiamondChecked != visible) {
            fragment.panelHeight = fragment.binding.messageList.height
        }
        fragment.isDiamondChecked = visible
        val panel = fragment.binding.messageList
        val params = panel.layoutParams as ConstraintLayout.LayoutParams
        val previousHeight = fragment.panelHeight
        params.height = (previousHeight + extraHeight * progress).toInt()
        panel.layoutParams = params
        if (visible) {
            fragment.binding.messageList.scrollToBottom()
        }
    }
}
