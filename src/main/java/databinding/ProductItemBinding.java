/*
 * Binds the product_item layout: a ConstraintLayout root with title, price and tag TextViews and a
 * CheckBox. bind resolves the four children from one ordered id array, throws with the resource
 * name of the first id that is missing, and casts each view by its index into an immutable holder.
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
 * One money top-up pack of the top-up screen (layout product_item).
 */
public final class ProductItemBinding implements ViewBinding {
    /**
     * The root must be a ConstraintLayout, because bind casts it to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView price;
    /**
     * A CheckBox; holding its checked state is left to the caller, since nothing here reads or
     * sets it.
     */
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView tagTv;

    private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView price, @NonNull CheckBox checkBox, @NonNull TextView tagTv) {
        this.rootView = rootView;
        this.title = title;
        this.price = price;
        this.checkBox = checkBox;
        this.tagTv = tagTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only shapes layout params; attaching needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        // Positions 0 to 3 are title, price, check_box and tag_tv, and the constructor casts below
        // follow this order.
        int[] ids = {R.id.title, R.id.price, R.id.check_box, R.id.tag_tv};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first missing id; for example, an absent check_box throws at index 2
            // and tag_tv is not looked up.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The CheckBox cast sits at index 2; reordering the ids without reordering these casts
        // would misassign the views or throw ClassCastException.
        return new ProductItemBinding((ConstraintLayout) rootView, (TextView) views[0], (TextView) views[1], (CheckBox) views[2], (TextView) views[3]);
    }
}
