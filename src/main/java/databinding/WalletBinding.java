/*
 * Binds the activity_wallet layout to typed fields, one of which is itself a binding for a nested
 * no-network layout. bind finds seven ids in table order and fails on the first absent one. It
 * then casts the plain views and passes the last found view to LayoutNetworkErrorBinding.bind. The
 * root must be a ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.yunzhimemg.chuai.R;

/**
 * The wallet screen (layout activity_wallet): amount and diamonds, top-up and withdraw, the no-network layout.
 */
public final class WalletBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final Group groupContent;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView diamondText;
    @NonNull
    public final TextView topUpButton;
    @NonNull
    public final TextView withdrawButton;
    @NonNull
    public final LayoutNetworkErrorBinding noNetworkLayout;

    private WalletBinding(@NonNull ConstraintLayout rootView, @NonNull BaseTitleBar titleBar, @NonNull Group groupContent, @NonNull TextView amountText, @NonNull TextView diamondText, @NonNull TextView topUpButton, @NonNull TextView withdrawButton, @NonNull LayoutNetworkErrorBinding noNetworkLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.groupContent = groupContent;
        this.amountText = amountText;
        this.diamondText = diamondText;
        this.topUpButton = topUpButton;
        this.withdrawButton = withdrawButton;
        this.noNetworkLayout = noNetworkLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        // Attaching happens here rather than in inflate, so parent may be null when attachToParent
        // is false. When it is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletBinding bind(@NonNull View rootView) {
        // Position in this array decides the field. Index 6 (no_network_layout) is the view handed
        // to the nested binding, and indexes 0 to 5 are cast in order to the title bar, the group,
        // two texts and two buttons.
        int[] ids = {R.id.title_bar, R.id.group_content, R.id.amount_text, R.id.diamond_text, R.id.top_up_button, R.id.withdraw_button, R.id.no_network_layout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first id not found, so only that one id is named in the message.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The nested bind runs last. It may throw its own missing-view error for views inside
        // no_network_layout, even after all seven ids here were found.
        return new WalletBinding((ConstraintLayout) rootView, (BaseTitleBar) views[0], (Group) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], LayoutNetworkErrorBinding.bind(views[6]));
    }
}
