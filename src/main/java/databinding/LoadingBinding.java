/*
 * Binds the loading layout. inflate builds the tree and bind looks up view_top and then tv_msg
 * under the LinearLayout root. The first id that is not found is reported by name in a
 * NullPointerException, and otherwise an immutable holder of the two views is returned.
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

/** The loading popup's binding (layout loading): the spinner area and the message line. */
public final class LoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so whatever view carries view_top binds without a narrower cast, while
     * tv_msg must be a TextView.
     */
    @NonNull
    public final View viewTop;

    @NonNull
    public final TextView tvMsg;

    private LoadingBinding(@NonNull LinearLayout rootView, @NonNull View viewTop, @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.viewTop = viewTop;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done explicitly below; the parent only informs layout params and must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it is the id that returned null.
        int id;
        missing:
        {
            id = R.id.view_top;
            View viewTop = ViewBindings.findChildViewById(rootView, id);
            if (viewTop == null) break missing;
            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) break missing;
            return new LoadingBinding((LinearLayout) rootView, viewTop, tvMsg);
        }
        // Example: if view_top exists but tv_msg does not, id is R.id.tv_msg here and the message
        // names tv_msg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
