/*
 * Holds the item_base_info views: a LinearLayout root with a title TextView and a value TextView.
 * inflate builds the tree and can add it to a parent, then bind resolves both children by id in a
 * fixed order and returns the holder. If either child is absent, bind throws a
 * NullPointerException and never returns a holder with gaps.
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

/** One base-information line (layout item_base_info): title and value. */
public final class ItemBaseInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue;

    private ItemBaseInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_base_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBaseInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it names exactly the child that
        // failed. If both children are absent, the message names tv_title, because that lookup
        // runs first.
        int id;
        missing:
        {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missing;
            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) break missing;
            return new ItemBaseInfoBinding((LinearLayout) rootView, tvTitle, tvValue);
        }
        // getResourceName returns the full package:type/entry form, so for a missing value view
        // the message ends in id/tv_value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
