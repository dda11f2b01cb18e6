/*
 * Factory contract that builds a non-null RefreshHeader from a given Context and RefreshLayout,
 * both of which must be non-null.
 */
package callback;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface ScrollTrackerFactory {

    public @NonNull RefreshHeader createTracker(
            @NonNull Context context,
            @NonNull RefreshLayout layout
    );
}
