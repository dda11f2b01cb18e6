// Stand-in for PanelSwitchHelper's ContentScrollMeasurer (com.effective.android:panelSwitchHelper, not served by a
// registry): how far the content view given by id scrolls when a panel opens.
package com.effective.android.panel.interfaces;

public interface ContentScrollMeasurer {
    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
