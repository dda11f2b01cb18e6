// Stand-in for XPopup's XPopupUtils (com.lxj.xpopup, not served by a registry); written from the app's calls.
package com.lxj.xpopup.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** The activity the view's context belongs to, or null when it has none. */
    public static Activity context2Activity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
