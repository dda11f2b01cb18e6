/*
 * Binds the layout_network_error layout: a LinearLayout root and its retry TextView. bind uses the
 * array-and-loop lookup, so any id that is not found throws at once with its resource name, and
 * the found view is cast into the holder by its index.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/**
 * The no-network layout (layout_network_error): a notice and its retry button.
 */
public final class LayoutNetworkErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView retryButton;

    private LayoutNetworkErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; when attachToParent is true the parent must be
        // non-null because it is used for addView.
        View root = inflater.inflate(R.layout.layout_network_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNetworkErrorBinding bind(@NonNull View rootView) {
        // A one-element id array handled by the same loop form as the multi-view bindings;
        // views[0] below is the retry button.
        int[] ids = {R.id.retry_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Resolving the name before throwing makes the message read as the type/entry of
            // retry_button rather than a raw integer.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts assume a LinearLayout root and a TextView at retry_button, and throw
        // ClassCastException otherwise.
        return new LayoutNetworkErrorBinding((LinearLayout) rootView, (TextView) views[0]);
    }
}
