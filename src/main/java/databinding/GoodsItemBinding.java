/*
 * Binds one goods_item row: a ConstraintLayout root holding four text-based views and a CheckBox.
 * Here bind loops over an ID array rather than a labelled block, stopping at the first missing
 * child. It then casts each found view by position and passes them to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/**
 * One gold-coin exchange pack of the top-up screen (layout goods_item).
 */
public final class GoodsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView couponAmountTv;
    @NonNull
    public final CheckedTextView price;
    @NonNull
    public final TextView tagTv;
    @NonNull
    public final CheckBox checkBox;

    private GoodsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView couponAmountTv, @NonNull CheckedTextView price, @NonNull TextView tagTv, @NonNull CheckBox checkBox) {
        this.rootView = rootView;
        this.title = title;
        this.couponAmountTv = couponAmountTv;
        this.price = price;
        this.tagTv = tagTv;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.goods_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoodsItemBinding bind(@NonNull View rootView) {
        // The array order must match the casts below. Index 2 must stay R.id.price because
        // views[2] is cast to CheckedTextView. Reordering ids without also changing the
        // constructor call gives a ClassCastException or swapped fields.
        int[] ids = {R.id.title, R.id.coupon_amount_tv, R.id.price, R.id.tag_tv, R.id.check_box};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Throwing inside the loop leaves later IDs unsearched. For example, with title
                // present and coupon_amount_tv absent, i is 1 and that name is reported.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Every entry is non-null here, since the loop throws at the first gap.
        return new GoodsItemBinding((ConstraintLayout) rootView, (TextView) views[0], (TextView) views[1], (CheckedTextView) views[2], (TextView) views[3], (CheckBox) views[4]);
    }
}
