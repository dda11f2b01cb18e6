/*
 * Puts the fragment in keyboard-input state: setTopicLoaded(true), emoji icon deselected and
 * setTopicVisibleFor(false), the reverse flags of HideAllPanelsAction.
 */
package com.garrovia.chat.im.view

import log.LogUtil

internal class OpenSystemInputAction(private val fragment: MessageFragment) : () -> Unit {
    override fun invoke() {
        openSystemInput()
    }

    fun openSystemInput() {
        LogUtil.log("MessageFragment", "\u5524\u8d77\u7cfb\u7edf\u8f93\u5165\u6cd5")
        fragment.setTopicLoaded(true)
        fragment.binding.emojiIcon.isSelected = false
        fragment.setTopicVisibleFor(false)
    }
}
