/*
 * Binds the activity_cancel_account layout into typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up the notice and cancel views once, so callers read fields
 * instead of searching the tree.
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
 * The cancel-account screen (layout activity_cancel_account): the notice and the cancel button.
 */
public final class RefreshLayout implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView btnCancel;

    private RefreshLayout(@NonNull LinearLayout rootView, @NonNull TextView tvNotice, @NonNull TextView btnCancel) {
        this.rootView = rootView;
        this.tvNotice = tvNotice;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshLayout inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshLayout inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it. The layout
        // is inflated detached and added afterwards so that bind receives the layout's own root,
        // not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshLayout bind(@NonNull View rootView) {
        // Order matters here. views[0] and views[1] are cast by position to the constructor's
        // tvNotice and btnCancel, so a new id must go at the matching index. The first id not
        // found under rootView stops the loop, and its resource name goes into the exception
        // message.
        int[] ids = {R.id.tv_notice, R.id.btn_cancel};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root cast throws ClassCastException if the layout's top element is not a
        // LinearLayout.
        return new RefreshLayout((LinearLayout) rootView, (TextView) views[0], (TextView) views[1]);
    }
}
