/*
 * bind finds the title bar and list layout by id, and inflate builds the blacklist layout and then
 * binds it. A caller gets a binding with both views or an exception naming the missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.common.widget.BaseTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The blacklist screen (layout activity_black): title bar and the refreshable list.
 */
public final class ActivityBlackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final RefreshEmptyRecyclerView listLayout;

    private ActivityBlackBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBar titleBar, @NonNull RefreshEmptyRecyclerView listLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.listLayout = listLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only lends layout params here. Attaching happens next and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_black, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlackBinding bind(@NonNull View rootView) {
        // Index 0 must stay title_bar and index 1 list_layout, to match the casts to BaseTitleBar
        // and RefreshEmptyRecyclerView at the end.
        int[] ids = {R.id.title_bar, R.id.list_layout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first missing id. If list_layout is absent, the exception
            // names that resource and no binding is built.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityBlackBinding((LinearLayout) rootView, (BaseTitleBar) views[0], (RefreshEmptyRecyclerView) views[1]);
    }
}
