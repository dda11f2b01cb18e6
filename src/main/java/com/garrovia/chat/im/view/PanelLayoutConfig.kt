/*
 * Panel configuration: a 260dp height converted to pixels, opened by the emoji icon view, and not
 * fixed.
 */
package com.garrovia.chat.im.view

import app.ui.KeyboardUtils
import panelconfig.PanelConfig
import res.R2

internal class PanelLayoutConfig : PanelConfig {
    override fun panelHeight(): Int = KeyboardUtils.dpToPx(260.0f)

    override fun triggerViewId(): Int = R2.id.emoji_icon

    override fun isFixed(): Boolean = false
}
