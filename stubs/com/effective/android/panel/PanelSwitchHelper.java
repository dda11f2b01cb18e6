// Stand-in for PanelSwitchHelper's PanelSwitchHelper (com.effective.android:panelSwitchHelper, not served by a
// registry): no panels are switched here, so there is never an open panel for the back key or a touch to close.
package com.effective.android.panel;

public class PanelSwitchHelper {

    /** Closes an open panel and says whether there was one; none here. */
    public boolean hookSystemBackByPanelSwitcher() {
        return false;
    }
}
