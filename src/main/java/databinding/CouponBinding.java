/*
 * Binds the coupon layout: a RefreshEmptyRecyclerView and a confirm TextView under a LinearLayout
 * root. bind loops over a two-entry ID table and stops at the first view not found. It then casts
 * the collected views by index into the private constructor.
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
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.yunzhimemg.chuai.R;

/**
 * The coupon picker (layout activity_coupon): the coupon list and the confirm button.
 */
public final class CouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Named after the ID tata_list, which sits at index 0 of bind's table.
     */
    @NonNull
    public final RefreshEmptyRecyclerView tataList;
    @NonNull
    public final TextView btnConfirm;

    private CouponBinding(@NonNull LinearLayout rootView, @NonNull RefreshEmptyRecyclerView tataList, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.tataList = tataList;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponBinding bind(@NonNull View rootView) {
        // Slot 0 is the list and slot 1 the button; the casts at the end rely on this order.
        int[] ids = {R.id.tata_list, R.id.btn_confirm};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // If tata_list were missing, the loop throws at i = 0 and btn_confirm is never looked
            // up.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // A view found under either ID but of another type fails here with ClassCastException, not
        // with the missing-view message.
        return new CouponBinding((LinearLayout) rootView, (RefreshEmptyRecyclerView) views[0], (TextView) views[1]);
    }
}
