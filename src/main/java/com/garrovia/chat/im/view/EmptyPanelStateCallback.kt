/*
 * Supplies a singleton function object for panel state changes: invoke forwards its six arguments
 * unchanged to onStateChanged, whose empty body makes every call a no-op.
 */
package com.garrovia.chat.im.view

import com.effective.android.panel.view.panel.PanelView as PanelItem

// Panel state changes are ignored.
internal object EmptyPanelStateCallback : (PanelItem?, Boolean, Int, Int, Int, Int) -> Unit {
    override fun invoke(p1: PanelItem?, p2: Boolean, p3: Int, p4: Int, p5: Int, p6: Int) {
        onStateChanged(p1, p2, p3, p4, p5, p6)
    }

    fun onStateChanged(panel: PanelItem?, isOpen: Boolean, state: Int, visibility: Int, width: Int, height: Int) {
    }
}
