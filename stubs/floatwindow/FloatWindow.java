// Stand-in for the overlay-window library the app imports as floatwindow.FloatWindow (not served by any
// registry), written from its callers: a view shown above other apps through the WindowManager
// (TYPE_APPLICATION_OVERLAY), placed by gravity, x and y, with the margin it keeps from the screen's
// edges (EdgeInset). show() adds the view (or moves it when shown), hide() removes it.
package floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import inset.EdgeInset;

public class FloatWindow<T extends FloatWindow<?>> {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    private View contentView;
    private boolean showing;
    private EdgeInset edgeInset;
    private int rx;
    private int ry;

    @SuppressWarnings("deprecation")
    public FloatWindow(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
    }

    @SuppressWarnings("unchecked")
    public T setContentView(View view) {
        if (showing) hide();
        contentView = view;
        return (T) this;
    }

    public View getContentView() {
        return contentView;
    }

    /** Shows the window (or applies its new position when it is shown already). */
    @SuppressWarnings("unchecked")
    public T show() {
        if (contentView == null) return (T) this;
        if (showing) {
            windowManager.updateViewLayout(contentView, layoutParams);
        } else {
            windowManager.addView(contentView, layoutParams);
            showing = true;
        }
        return (T) this;
    }

    public void hide() {
        if (showing && contentView != null) {
            windowManager.removeView(contentView);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public int getGravity() {
        return layoutParams.gravity;
    }

    public void setGravity(int gravity) {
        layoutParams.gravity = gravity;
        update();
    }

    public int getX() {
        return layoutParams.x;
    }

    public void setX(int x) {
        layoutParams.x = x;
        update();
    }

    public int getY() {
        return layoutParams.y;
    }

    public void setY(int y) {
        layoutParams.y = y;
        update();
    }

    public void setWidth(int width) {
        layoutParams.width = width;
        update();
    }

    public void setHeight(int height) {
        layoutParams.height = height;
        update();
    }

    /** The place the window goes back to (right and bottom anchor). */
    public int getRx() {
        return rx;
    }

    public void setRx(int rx) {
        this.rx = rx;
    }

    public int getRy() {
        return ry;
    }

    public void setRy(int ry) {
        this.ry = ry;
    }

    public EdgeInset getEdgeInset() {
        return edgeInset;
    }

    public void setEdgeInset(EdgeInset edgeInset) {
        this.edgeInset = edgeInset;
    }

    private void update() {
        if (showing) windowManager.updateViewLayout(contentView, layoutParams);
    }
}
