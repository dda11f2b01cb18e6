package callback;

import android.content.Context;

import androidx.annotation.NonNull;

import widget.RefreshLayout;
import widget.ScrollTracker;

public interface ScrollTrackerFactory {

    /**
     * Must return a non-null tracker bound to the given layout.
     */
    public @NonNull ScrollTracker createTracker(
            @NonNull Context context,
            @NonNull RefreshLayout layout
    );
}
