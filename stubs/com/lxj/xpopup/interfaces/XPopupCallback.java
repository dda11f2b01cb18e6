// Stand-in for XPopup's XPopupCallback (com.lxj.xpopup, not served by a registry); written from the app's calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Told when a popup has been shown and when it has been dismissed. */
public interface XPopupCallback {
    /**
     * Only these two of XPopupCallback's methods exist here. XPopup's interface also declares
     * others, such as onCreated, beforeShow and beforeDismiss.
     */
    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
