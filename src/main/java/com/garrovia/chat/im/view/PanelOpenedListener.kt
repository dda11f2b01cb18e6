/*
 * Handles a panel opening: it logs the panel, sets the same topic flags as OpenSystemInputAction,
 * and selects the emoji icon only for panel_view.
 */
package com.garrovia.chat.im.view

import com.effective.android.panel.view.panel.PanelView
import log.LogUtil
import com.effective.android.panel.view.panel.PanelView as PanelItem
import res.R2

internal class PanelOpenedListener(private val fragment: MessageFragment) : (PanelItem?) -> Unit {
    override fun invoke(panel: PanelItem?) {
        onPanelOpened(panel)
    }

    fun onPanelOpened(panel: PanelItem?) {
        LogUtil.log("MessageFragment", "\u5524\u8d77\u9762\u677f : $panel")
        fragment.setTopicLoaded(true)
        fragment.setTopicVisibleFor(false)
        // A null panel or one that is not a PanelView leaves the icon's selection unchanged.
        if (panel is PanelView) {
            fragment.binding.emojiIcon.isSelected = panel.id == R2.id.panel_view
        }
    }
}
