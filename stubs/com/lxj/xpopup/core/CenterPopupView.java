// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served by a registry); written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

/** A popup whose content sits in the middle of the screen. */
public class CenterPopupView extends BasePopupView {
    /**
     * getMaxWidth() is not overridden, so a maxWidth of 0 leaves the content unlimited, whereas
     * XPopup's CenterPopupView then caps it at part of the screen width.
     */
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
