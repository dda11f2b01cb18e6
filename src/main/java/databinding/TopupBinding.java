/*
 * Binds the activity_topup screen: title bar, scroll view, balance text, pack list,
 * payment-platform RadioGroup, coupon text and pay button under a LinearLayout root. inflate
 * builds the tree and passes the root to bind. bind looks up all seven ids in a loop and
 * constructs the binding only when every one was found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.yunzhimemg.chuai.R;

/**
 * The top-up screen (layout activity_topup): balance, packs, pay platforms, coupon, pay button.
 */
public final class TopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView tvDiamond;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RadioGroup platformGroup;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView btnPay;

    private TopupBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBar titleBar, @NonNull NestedScrollView scrollView, @NonNull TextView tvDiamond, @NonNull RecyclerView recyclerView, @NonNull RadioGroup platformGroup, @NonNull TextView tvCoupon, @NonNull TextView btnPay) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.scrollView = scrollView;
        this.tvDiamond = tvDiamond;
        this.recyclerView = recyclerView;
        this.platformGroup = platformGroup;
        this.tvCoupon = tvCoupon;
        this.btnPay = btnPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root take the parent's layout params. addView
        // follows only when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_topup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopupBinding bind(@NonNull View rootView) {
        // Indexes must line up with the casts in the constructor call: 0 title_bar as
        // BaseTitleBar, 3 recycler_view as RecyclerView, 4 platform_group as RadioGroup, 6 btn_pay
        // as TextView. Adding an id in the middle without shifting the casts would cast the wrong
        // view.
        int[] ids = {R.id.title_bar, R.id.scroll_view, R.id.tv_diamond, R.id.recycler_view, R.id.platform_group, R.id.tv_coupon, R.id.btn_pay};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Checking stops at the first missing id in array order. If tv_diamond and btn_pay
            // were both absent, only tv_diamond is reported.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root must be a LinearLayout, or this cast throws.
        return new TopupBinding((LinearLayout) rootView, (BaseTitleBar) views[0], (NestedScrollView) views[1], (TextView) views[2], (RecyclerView) views[3], (RadioGroup) views[4], (TextView) views[5], (TextView) views[6]);
    }
}
