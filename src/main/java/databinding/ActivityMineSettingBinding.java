/*
 * Maps the settings screen's layout onto typed fields: the title bar, eleven ItemView rows and the
 * logout text. bind resolves all twelve children by id from one array, casting by position, and
 * throws on the first absent id; the inflate overloads only create the tree and delegate. Callers
 * keep the binding and use getRoot as the screen content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.common.widget.itemview.ItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The settings screen (layout activity_mine_setting): one row per settings page, and logout.
 */
public final class ActivityMineSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final ItemView itemMsgSetting;
    @NonNull
    public final ItemView itemPrivateSetting;
    @NonNull
    public final ItemView itemBlack;
    @NonNull
    public final ItemView itemEffect;
    @NonNull
    public final ItemView itemPassword;
    @NonNull
    public final ItemView itemRealName;
    @NonNull
    public final ItemView itemReport;
    @NonNull
    public final ItemView itemFeedback;
    @NonNull
    public final ItemView itemAbout;
    @NonNull
    public final ItemView itemCancelAccount;
    @NonNull
    public final TextView tvLogout;

    /**
     * Argument order follows the id array in bind; adding a row means extending the field list,
     * this constructor, the array and the cast list together.
     */
    private ActivityMineSettingBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBar titleBar, @NonNull ItemView itemMsgSetting, @NonNull ItemView itemPrivateSetting, @NonNull ItemView itemBlack, @NonNull ItemView itemEffect, @NonNull ItemView itemPassword, @NonNull ItemView itemRealName, @NonNull ItemView itemReport, @NonNull ItemView itemFeedback, @NonNull ItemView itemAbout, @NonNull ItemView itemCancelAccount, @NonNull TextView tvLogout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.itemMsgSetting = itemMsgSetting;
        this.itemPrivateSetting = itemPrivateSetting;
        this.itemBlack = itemBlack;
        this.itemEffect = itemEffect;
        this.itemPassword = itemPassword;
        this.itemRealName = itemRealName;
        this.itemReport = itemReport;
        this.itemFeedback = itemFeedback;
        this.itemAbout = itemAbout;
        this.itemCancelAccount = itemCancelAccount;
        this.tvLogout = tvLogout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; when attachToParent is true it is added to
        // the end of parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMineSettingBinding bind(@NonNull View rootView) {
        // Twelve ids, indices 0 to 11: 0 is title_bar, 1 to 10 are the ItemView rows in field
        // order, and 11 is tv_logout. The casts below rely on these positions.
        int[] ids = {R.id.title_bar, R.id.item_msg_setting, R.id.item_private_setting, R.id.item_black, R.id.item_effect, R.id.item_password, R.id.item_real_name, R.id.item_report, R.id.item_feedback, R.id.item_about, R.id.item_cancel_account, R.id.tv_logout};
        View[] views = new View[ids.length];
        // Lookups run in array order and stop at the first miss, so with both item_report and
        // tv_logout absent, only item_report, at index 7, is reported.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // A root that is not a LinearLayout, or a row whose view is not an ItemView, throws
        // ClassCastException here after every lookup has succeeded.
        return new ActivityMineSettingBinding((LinearLayout) rootView, (BaseTitleBar) views[0], (ItemView) views[1], (ItemView) views[2], (ItemView) views[3], (ItemView) views[4], (ItemView) views[5], (ItemView) views[6], (ItemView) views[7], (ItemView) views[8], (ItemView) views[9], (ItemView) views[10], (TextView) views[11]);
    }
}
