// Stand-in for XPopup's FullScreenDialog (com.lxj.xpopup, not served by a registry); written from the app's calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;

/**
 * The window a popup may be given (BasePopupView.dialog). The stand-in shows every popup as an
 * overlay in its activity's content view, so this dialog only records which popup it holds.
 */
public class FullScreenDialog extends Dialog {
    BasePopupView popupView;

    public FullScreenDialog(Context context) {
        super(context);
    }

    public FullScreenDialog setContent(BasePopupView popupView) {
        this.popupView = popupView;
        return this;
    }
}
