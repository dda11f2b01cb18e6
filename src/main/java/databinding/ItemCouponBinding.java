/*
 * Turns item_coupon into a holder with a ConstraintLayout root, four TextViews for name, amount,
 * condition and countdown, and a CheckBox. inflate builds the tree, can add it to a parent, and
 * calls bind, which resolves the five ids from a table one at a time. A missing id throws before
 * anything is built, so a returned holder never has null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/**
 * One coupon row with its countdown (layout item_coupon).
 */
public final class ItemCouponBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvCondition;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final CheckBox checkBox;

    private ItemCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvAmount, @NonNull TextView tvCondition, @NonNull TextView tvCountdown, @NonNull CheckBox checkBox) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvAmount = tvAmount;
        this.tvCondition = tvCondition;
        this.tvCountdown = tvCountdown;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponBinding bind(@NonNull View rootView) {
        // The table order sets the constructor's indexes: 0 name, 1 amount, 2 condition, 3
        // countdown, 4 check box.
        int[] ids = {R.id.tv_name, R.id.tv_amount, R.id.tv_condition, R.id.tv_countdown, R.id.check_box};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first miss ends the loop. If both tv_amount and check_box are absent, only
            // tv_amount is reported.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts assume the types declared in the layout. A check_box view that is not a
        // CheckBox throws ClassCastException here.
        return new ItemCouponBinding((ConstraintLayout) rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (CheckBox) views[4]);
    }
}
