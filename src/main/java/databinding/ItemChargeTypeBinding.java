/*
 * Binds item_charge_type, a LinearLayout root with tvName and tvBalance TextViews. Both inflate
 * overloads end in bind, which checks each id from a table and builds the holder only after every
 * child is found.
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
 * One VIP pay type of the purchase sheet (layout item_charge_type).
 */
public final class ItemChargeTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvBalance;

    private ItemChargeTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvBalance) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvBalance = tvBalance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChargeTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChargeTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_charge_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChargeTypeBinding bind(@NonNull View rootView) {
        // Index order matters because views[0] becomes tvName and views[1] becomes tvBalance in
        // the constructor call. Adding or reordering ids means changing the casts below as well.
        int[] ids = {R.id.tv_name, R.id.tv_balance};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The loop stops at the first absent view, so if both are missing the message names
            // tv_name.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The lookups return plain Views, so each one is cast. A child of another type throws
        // ClassCastException here, not at the lookup.
        return new ItemChargeTypeBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1]);
    }
}
