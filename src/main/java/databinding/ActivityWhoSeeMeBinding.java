/*
 * Binds the visitors layout: a title bar, two text views and a RefreshEmptyRecyclerView under a
 * LinearLayout root. inflate produces the root and calls bind, which walks a fixed ID table and
 * collects each view by index. It then casts the views into the constructor, throwing on the first
 * view it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.common.widget.BaseTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * Who saw me (layout activity_who_see_me): the visitor count, the VIP button and the visitors.
 */
public final class ActivityWhoSeeMeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseTitleBar titleBar;
    /**
     * tvTotal and tvOpenVip are both TextViews; only their slots 1 and 2 in bind's table tell them
     * apart.
     */
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView tvOpenVip;
    @NonNull
    public final RefreshEmptyRecyclerView listLayout;

    private ActivityWhoSeeMeBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBar titleBar, @NonNull TextView tvTotal, @NonNull TextView tvOpenVip, @NonNull RefreshEmptyRecyclerView listLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvTotal = tvTotal;
        this.tvOpenVip = tvOpenVip;
        this.listLayout = listLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWhoSeeMeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not applied, so the caller must
        // supply LayoutParams when placing it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWhoSeeMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_who_see_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWhoSeeMeBinding bind(@NonNull View rootView) {
        // Index order is the contract with the casts below: 0 is the title bar, 1 the total, 2 the
        // VIP button and 3 the list.
        int[] ids = {R.id.title_bar, R.id.tv_total, R.id.tv_open_vip, R.id.list_layout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Reports the ID at the failing index. For example, if only list_layout were missing,
            // three lookups succeed and the exception names the fourth.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root cast assumes a LinearLayout root; a different type throws ClassCastException
        // here.
        return new ActivityWhoSeeMeBinding((LinearLayout) rootView, (BaseTitleBar) views[0], (TextView) views[1], (TextView) views[2], (RefreshEmptyRecyclerView) views[3]);
    }
}
