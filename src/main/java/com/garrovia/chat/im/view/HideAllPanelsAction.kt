/*
 * Resets the message screen when panels hide: it marks the topic not loaded, deselects the emoji
 * icon, calls setTopicVisibleFor(true) and zeroes the message list's bottom margin.
 */
package com.garrovia.chat.im.view

import androidx.constraintlayout.widget.ConstraintLayout
import log.LogUtil

internal class HideAllPanelsAction(private val fragment: MessageFragment) : () -> Unit {
    override fun invoke() {
        hideAllPanels()
    }

    fun hideAllPanels() {
        LogUtil.log("MessageFragment", "\u9690\u85cf\u6240\u6709\u9762\u677f")
        fragment.setTopicLoaded(false)
        fragment.binding.emojiIcon.isSelected = false
        fragment.setTopicVisibleFor(true)
        val panel = fragment.binding.messageList
        val params = panel.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = 0
        // Reassigning the params requests a relayout so the zero margin takes effect.
        panel.layoutParams = params
    }
}
