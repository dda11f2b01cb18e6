/*
 * Turns the item_asset_log layout into one object holding its root ConstraintLayout and three
 * TextViews for title, change and time. Both inflate overloads build the view tree and pass it to
 * bind, and bind can also wrap a tree that already exists. bind looks up each child by id and
 * builds the holder through the private constructor. If a child is missing, bind throws a
 * NullPointerException naming the id, so a returned holder never has a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/**
 * One wallet record row (layout item_asset_log).
 */
public final class ItemAssetLogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvChange;
    @NonNull
    public final TextView tvTime;

    private ItemAssetLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvChange, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvChange = tvChange;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAssetLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAssetLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for it. Attaching
        // happens in the next step, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_asset_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAssetLogBinding bind(@NonNull View rootView) {
        // This order sets the indexes read back below: 0 is the title, 1 the change and 2 the
        // time.
        int[] ids = {R.id.tv_title, R.id.tv_change, R.id.tv_time};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ItemAssetLogBinding((ConstraintLayout) rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2]);
    }
}
