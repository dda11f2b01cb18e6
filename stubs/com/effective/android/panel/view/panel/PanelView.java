// Stand-in for PanelSwitchHelper's PanelView (com.effective.android:panelSwitchHelper, not served by a registry):
// a FrameLayout holding one panel of a PanelContainer; app:panel_trigger names the view whose click opens it.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private int triggerViewId = View.NO_ID;

    public PanelView(Context context) {
        super(context);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            triggerViewId = attrs.getAttributeResourceValue(APP_NS, "panel_trigger", View.NO_ID);
        }
    }

    public int getTriggerViewId() {
        return triggerViewId;
    }

    public void setTriggerViewId(int id) {
        triggerViewId = id;
    }
}
