// Stand-in for EasyPopup (com.zyyoona7.popup, a PopupWindow wrapper; not served by a registry); written from the
// app's calls.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Builds an android.widget.PopupWindow around a content view: create(), setContentView(...),
 * setFocusAndOutsideEnable(...), apply(), then showAtAnchorView(...) or showAtLocation(...).
 */
public class EasyPopup {
    // vertical places relative to the anchor
    private static final int Y_CENTER = 0;
    private static final int Y_ABOVE = 1;
    private static final int Y_BELOW = 2;
    private static final int Y_ALIGN_TOP = 3;
    private static final int Y_ALIGN_BOTTOM = 4;
    // horizontal places relative to the anchor
    private static final int X_CENTER = 0;
    private static final int X_LEFT = 1;
    private static final int X_RIGHT = 2;
    private static final int X_ALIGN_LEFT = 3;
    private static final int X_ALIGN_RIGHT = 4;

    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private int layoutId;
    private boolean focusAndOutsideEnable = true;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        this.layoutId = 0;
        return this;
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        this.contentView = null;
        this.layoutId = layoutId;
        return this;
    }

    /** true: a tap outside dismisses the popup; false: it does not. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    /** Makes the PopupWindow (inflating and measuring the content view). */
    public EasyPopup apply() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(focusAndOutsideEnable ? new ColorDrawable(Color.TRANSPARENT) : null);
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows the popup next to the anchor. yGravity: 0 centre, 1 above, 2 below, 3 top edges
     * aligned, 4 bottom edges aligned; xGravity: 0 centre, 1 left of, 2 right of, 3 left edges
     * aligned, 4 right edges aligned.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        if (popupWindow == null) {
            apply();
        }
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int x;
        switch (xGravity) {
            case X_LEFT:
                x = -width;
                break;
            case X_RIGHT:
                x = anchor.getWidth();
                break;
            case X_ALIGN_RIGHT:
                x = anchor.getWidth() - width;
                break;
            case X_CENTER:
                x = (anchor.getWidth() - width) / 2;
                break;
            case X_ALIGN_LEFT:
            default:
                x = 0;
                break;
        }
        int y;
        switch (yGravity) {
            case Y_ABOVE:
                y = -(anchor.getHeight() + height);
                break;
            case Y_ALIGN_TOP:
                y = -anchor.getHeight();
                break;
            case Y_ALIGN_BOTTOM:
                y = -height;
                break;
            case Y_CENTER:
                y = -(anchor.getHeight() + height) / 2;
                break;
            case Y_BELOW:
            default:
                y = 0;
                break;
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
