// Stand-in for PanelSwitchHelper's PanelHeightMeasurer (com.effective.android:panelSwitchHelper, not served by a
// registry): the height of the panel opened by the view with getPanelTriggerId(); 0 keeps the default.
package com.effective.android.panel.interfaces;

public interface PanelHeightMeasurer {
    boolean synchronizeKeyboardHeight();

    int getTargetPanelDefaultHeight();

    int getPanelTriggerId();
}
