/*
 * Binds activity_wallet_record to typed fields for its back arrow, the title and type menus with
 * their arrows, and the refreshable list. bind searches six ids in table order under the root and
 * throws on the first absent one. Only then does it cast the results. The root must be a
 * LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.yunzhimemg.chuai.R;

/**
 * The wallet record screen (layout activity_wallet_record): category title and time type menus, the paged list.
 */
public final class WalletRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivTitleArrow;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final ImageView ivRightArrow;
    @NonNull
    public final RefreshEmptyRecyclerView pageList;

    private WalletRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivTitleArrow, @NonNull TextView tvType, @NonNull ImageView ivRightArrow, @NonNull RefreshEmptyRecyclerView pageList) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivTitleArrow = ivTitleArrow;
        this.tvType = tvType;
        this.ivRightArrow = ivRightArrow;
        this.pageList = pageList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent. The
        // explicit addView below then attaches it, so parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_wallet_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletRecordBinding bind(@NonNull View rootView) {
        // The index of each id fixes its field: 0 ivBack, 1 tvTitle, 2 ivTitleArrow, 3 tvType, 4
        // ivRightArrow, 5 pageList. Reordering this array without reordering the casts below would
        // mismatch them.
        int[] ids = {R.id.iv_back, R.id.tv_title, R.id.iv_title_arrow, R.id.tv_type, R.id.iv_right_arrow, R.id.page_list};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The view with id page_list must be a RefreshEmptyRecyclerView. Any other view with that
        // id passes the lookup but throws ClassCastException here.
        return new WalletRecordBinding((LinearLayout) rootView, (ImageView) views[0], (TextView) views[1], (ImageView) views[2], (TextView) views[3], (ImageView) views[4], (RefreshEmptyRecyclerView) views[5]);
    }
}
