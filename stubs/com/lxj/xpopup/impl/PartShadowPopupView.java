// Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup, not served by a registry); written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/** A popup whose content spans the width right below the builder's atView (offsetY lower). */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams onCreateContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // The content always goes below the anchor, clamped to stay on screen, and popupPosition
        // is ignored. XPopup's PartShadowPopupView opens above the anchor when popupPosition is
        // Top or when the anchor sits low on the screen.
        int y = at[1] - own[1] + anchor.getHeight() + popupInfo.offsetY;
        y = Math.max(0, Math.min(y, getHeight() - content.getMeasuredHeight()));
        content.layout(content.getLeft(), y, content.getRight(), y + content.getMeasuredHeight());
    }
}
