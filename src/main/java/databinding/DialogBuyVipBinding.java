/*
 * Binds the VIP purchase layout: a banner, two RecyclerViews and a buy TextView under a
 * LinearLayout root. inflate creates the root, and bind fills an array from a fixed ID table,
 * throwing on the first missing ID. It then casts the views by index into the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.youth.banner.Banner;
import com.yunzhimemg.chuai.R;

/**
 * The VIP purchase sheet (layout dialog_buy_vip): privilege banner, plans, pay types, buy button.
 */
public final class DialogBuyVipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Banner banner;
    /**
     * rvPrice and rvPayType share a type, so only their slots 1 and 2 in bind's table keep them
     * apart.
     */
    @NonNull
    public final RecyclerView rvPrice;
    @NonNull
    public final RecyclerView rvPayType;
    @NonNull
    public final TextView tvBuy;

    private DialogBuyVipBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull RecyclerView rvPrice, @NonNull RecyclerView rvPayType, @NonNull TextView tvBuy) {
        this.rootView = rootView;
        this.banner = banner;
        this.rvPrice = rvPrice;
        this.rvPayType = rvPayType;
        this.tvBuy = tvBuy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBuyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so parent only provides LayoutParams; addView is called by
        // hand when attaching is requested.
        View root = inflater.inflate(R.layout.dialog_buy_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBuyVipBinding bind(@NonNull View rootView) {
        // The order must match the casts: views[0] is the banner, 1 the price list, 2 the pay-type
        // list and 3 the buy text.
        int[] ids = {R.id.banner, R.id.rv_price, R.id.rv_pay_type, R.id.tv_buy};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Example: with rv_pay_type absent, lookups 0 and 1 succeed and the exception at i = 2
            // names rv_pay_type.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new DialogBuyVipBinding((LinearLayout) rootView, (Banner) views[0], (RecyclerView) views[1], (RecyclerView) views[2], (TextView) views[3]);
    }
}
