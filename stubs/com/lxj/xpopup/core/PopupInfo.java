// Stand-in for XPopup's PopupInfo (com.lxj.xpopup, not served by a registry): the options XPopup.Builder collects.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** Options of one popup, set by XPopup.Builder and read by the popup when it shows. */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    /** 0: the default shadow colour. */
    public int shadowBgColor;
    public boolean isDestroyOnDismiss;
    public XPopupCallback xPopupCallback;
    /**
     * From here on, apart from atView, customAnimator, offsetY and maxWidth, the popups here never
     * read these options, whereas XPopup applies them (blur, keyboard shift, drag, bar colours and
     * the like).
     */
    public int navigationBarColor;
    public View atView;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    public boolean hasBlurBg;
    public boolean isMoveUpToKeyboard = true;
    public boolean isDarkTheme;
    public boolean hasStatusBar = true;
    public boolean enableDrag = true;
    public PopupPosition popupPosition;
    public int offsetY;
    /** 0: no limit. */
    public int maxWidth;
    public boolean isLightStatusBar;
    public boolean isLightNavigationBar;
    /** -1: the default duration. */
    public int animationDuration = -1;
    public boolean isCenterHorizontal;
}
