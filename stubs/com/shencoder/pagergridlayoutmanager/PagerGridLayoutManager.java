// Stand-in for PagerGridLayoutManager (com.shencoder:pagergridlayoutmanager, not served by a registry), written from
// the app's calls: a grid of rows x columns laid out sideways. It does not snap page by page; the pager listener
// hears the page count and the page of the first visible column after each scroll.
package com.shencoder.pagergridlayoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends GridLayoutManager {
    public interface PagerChangedListener {
        void onPagerCountChanged(int pagerCount);

        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);
    }

    private final int rows;
    private final int columns;
    private PagerChangedListener listener;
    private int maxScrollOnFlingDuration;
    private int pagerCount = -1;
    private int pagerIndex = -1;

    public PagerGridLayoutManager(int rows, int columns) {
        // Rows are the spans, so items fill each column top to bottom; the library fills each page
        // row by row.
        super(null, Math.max(rows, 1), RecyclerView.HORIZONTAL, false);
        this.rows = Math.max(rows, 1);
        this.columns = Math.max(columns, 1);
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored and nothing here reads it, while the library limits a fling's scroll time with
     * it.
     */
    public void setMaxScrollOnFlingDuration(int millis) {
        maxScrollOnFlingDuration = millis;
    }

    public int getMaxScrollOnFlingDuration() {
        return maxScrollOnFlingDuration;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int perPage = rows * columns;
        int count = state.getItemCount() == 0 ? 0 : (state.getItemCount() - 1) / perPage + 1;
        if (count != pagerCount) {
            pagerCount = count;
            if (listener != null) {
                listener.onPagerCountChanged(count);
            }
        }
        updateIndex();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        updateIndex();
        return scrolled;
    }

    private void updateIndex() {
        int first = findFirstVisibleItemPosition();
        if (first < 0) {
            return;
        }
        int index = first / (rows * columns);
        if (index != pagerIndex) {
            int previous = pagerIndex;
            pagerIndex = index;
            if (listener != null) {
                listener.onPagerIndexSelected(previous, index);
            }
        }
    }
}
