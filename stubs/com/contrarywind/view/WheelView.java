// Stand-in for contrarywind WheelView (com.contrarywind:wheelview, not served by a registry),
// written from the app's calls. A plain text view that shows the adapter's current item; a swipe
// up or down (or selectItem) moves to the next or previous item and tells the listener, as the
// real wheel does after a scroll. Setting currentItem from code does not tell the listener. The
// look settings (divider, spacing, visible count, cyclic) are kept but not drawn.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Extends AppCompatTextView, so the text view's methods, setText among them, are open to callers,
 * whereas the library's WheelView extends View and draws the visible items itself.
 */
public class WheelView extends AppCompatTextView {

    public enum DividerType {
        WRAP
    }

    private WheelAdapter adapter;
    private int currentItem;
    private OnItemSelectedListener onItemSelectedListener;
    private int itemsVisibleCount = 7;
    private DividerType dividerType = DividerType.WRAP;
    private float lineSpacingMultiplier = 1.6f;
    private int dividerColor;
    private int dividerWidth;
    private boolean cyclic = true;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        show();
    }

    public int getCurrentItem() {
        if (adapter == null || adapter.getItemsCount() == 0) return 0;
        return Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        show();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setItemsVisibleCount(int visibleCount) {
        this.itemsVisibleCount = visibleCount;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Moves to index as the user's scroll would, and tells the listener. */
    public void selectItem(int index) {
        int count = getItemsCount();
        if (count == 0) return;
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        currentItem = index;
        show();
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                // A swipe moves one item at most, however long it is, once it passes one visible
                // row's height. For example, a 350-pixel-high view with 7 visible items needs a
                // move of more than 50 pixels. The library's wheel instead scrolls by the distance
                // dragged and also flings.
                if (Math.abs(dy) > getHeight() / (float) Math.max(1, itemsVisibleCount)) {
                    selectItem(getCurrentItem() + (dy < 0 ? 1 : -1));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void show() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            setText("");
        } else {
            setText(String.valueOf(adapter.getItem(getCurrentItem())));
        }
    }
}
