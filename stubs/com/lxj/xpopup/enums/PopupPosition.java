// Stand-in for XPopup's PopupPosition (com.lxj.xpopup, not served by a registry); written from the app's calls.
package com.lxj.xpopup.enums;

/** Where an attached popup goes relative to its anchor; without one it goes below the anchor. */
public enum PopupPosition {
    Top
}
