/*
 * Wraps the fragment_user_life tree, whose only required child is the list, and requires the root
 * to be a FrameLayout. inflate produces the tree and bind resolves the list once, so a binding is
 * either complete or never created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.yunzhimemg.chuai.R;

/** A user's moments page (layout fragment_user_life): the refreshable list. */
public final class FragmentUserLifeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RefreshEmptyRecyclerView list;

    private FragmentUserLifeBinding(@NonNull FrameLayout rootView, @NonNull RefreshEmptyRecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserLifeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserLifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the returned view is the layout's
        // own root rather than the parent. Attaching is left to the check below.
        View root = inflater.inflate(R.layout.fragment_user_life, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserLifeBinding bind(@NonNull View rootView) {
        int id;
        missing:
        {
            // With a single lookup, any failure reports R.id.list. The labelled block still gives
            // the same exit path as the multi-view binds.
            id = R.id.list;
            RefreshEmptyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missing;
            return new FragmentUserLifeBinding((FrameLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
