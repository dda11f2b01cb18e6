package callback;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * A factory interface for {@link RefreshFooter} instances.
 */
public interface ViewTrackerFactory {
    /**
     * Creates and returns a {@link RefreshFooter} for the given context and layout.
     */
    @NonNull
    RefreshFooter createTracker(@NonNull Context context, @NonNull RefreshLayout layout);
}
