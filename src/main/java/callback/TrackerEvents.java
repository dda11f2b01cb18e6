/*
 * Implementers must supply all eleven callbacks: the eight declared here plus onInit, onBind and
 * onSelectionChanged inherited through the two parent interfaces, since none has a default body.
 */
package callback;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Combines the tracker init, bind and selection callbacks with the tracker event callbacks.
 */
public interface TrackerEvents extends
        CombinedTrackerEvents,
        TrackerSelectionListener
{

    void onFrameStats(
            RefreshHeader tracker,
            boolean isReal,
            float frameRate,
            int newDroppedFrames,
            int framesStartDiff,
            int framesEndDiff
    );

    void onVisibilityChanged(RefreshHeader tracker, boolean visible);

    void onPageSelected(RefreshFooter tracker, int from, int to);

    void onScrollStats(
            RefreshFooter tracker,
            boolean reset,
            float mean,
            int max,
            int lastPos,
            int lastDiff
    );

    void onScrollVisibility(RefreshFooter tracker, boolean visible);

    void onItemChanged(RefreshHeader tracker, int position, int count);

    void onItemRemoved(RefreshHeader tracker, int position, int count);

    /**
     * Insertions arrive with a RefreshFooter, while changes and removals arrive with a
     * RefreshHeader, so one handler cannot assume the same tracker type for all item events.
     */
    void onItemInserted(RefreshFooter tracker, int position, int count);
}
