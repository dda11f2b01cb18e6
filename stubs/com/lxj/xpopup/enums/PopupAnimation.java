// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, not served by a registry); written from the app's calls.
package com.lxj.xpopup.enums;

/** Show/dismiss animation of a popup. The stand-in shows and dismisses without animating. */
public enum PopupAnimation {
    NoAnimation
}
