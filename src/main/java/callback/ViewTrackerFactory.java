package callback;

import android.content.Context;

import androidx.annotation.NonNull;

import widget.CloseFriendViewModel;
import widget.RefreshLayout;

/**
 * A factory interface for {@link CloseFriendViewModel} instances.
 */
public interface ViewTrackerFactory {
    /**
     * Creates and returns a {@link CloseFriendViewModel} for the given context and layout.
     */
    @NonNull
    CloseFriendViewModel createTracker(@NonNull Context context, @NonNull RefreshLayout layout);
}
