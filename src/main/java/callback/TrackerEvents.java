package callback;

import widget.CloseFriendViewModel;
import widget.ScrollTracker;

/**
 * Combines the tracker init, bind and selection callbacks with the tracker event callbacks.
 */
public interface TrackerEvents extends
        CombinedTrackerEvents,
        TrackerSelectionListener
{

    /**
     * Frame statistics from a scroll tracker; the two diff values are counts relative to the start
     * and the end.
     */
    void onFrameStats(
            ScrollTracker tracker,
            boolean isReal,
            float frameRate,
            int newDroppedFrames,
            int framesStartDiff,
            int framesEndDiff
    );

    void onVisibilityChanged(ScrollTracker tracker, boolean visible);

    /**
     * Reports a page change from one index to another.
     */
    void onPageSelected(CloseFriendViewModel tracker, int from, int to);

    /**
     * When reset is true the statistics start over rather than accumulate.
     */
    void onScrollStats(
            CloseFriendViewModel tracker,
            boolean reset,
            float mean,
            int max,
            int lastPos,
            int lastDiff
    );

    void onScrollVisibility(CloseFriendViewModel tracker, boolean visible);

    /**
     * Position and count give the changed range of items, as in adapter notifications.
     */
    void onItemChanged(ScrollTracker tracker, int position, int count);

    void onItemRemoved(ScrollTracker tracker, int position, int count);

    void onItemInserted(CloseFriendViewModel tracker, int position, int count);
}
