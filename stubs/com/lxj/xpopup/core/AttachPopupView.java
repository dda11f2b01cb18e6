// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup, not served by a registry); written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup whose content sits next to the builder's atView: below it, or above it for
 * PopupPosition.Top or when isShowUpToTarget() (offsetY away), left-aligned with it or centred on
 * it with isCenterHorizontal, and kept on screen.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    /** Whether the content goes above the anchor. */
    protected boolean isShowUpToTarget() {
        // Only PopupPosition.Top puts the content above here. XPopup's AttachPopupView also moves
        // it above when there is too little room below the anchor.
        return popupInfo != null && popupInfo.popupPosition == PopupPosition.Top;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (content == null || anchor == null) {
            return;
        }
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationInWindow(own);
        anchor.getLocationInWindow(at);
        int anchorLeft = at[0] - own[0];
        int anchorTop = at[1] - own[1];
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int x = popupInfo.isCenterHorizontal ? anchorLeft + (anchor.getWidth() - width) / 2 : anchorLeft;
        int y = isShowUpToTarget()
                ? anchorTop - height - popupInfo.offsetY
                : anchorTop + anchor.getHeight() + popupInfo.offsetY;
        x = Math.max(0, Math.min(x, getWidth() - width));
        y = Math.max(0, Math.min(y, getHeight() - height));
        content.layout(x, y, x + width, y + height);
    }
}
