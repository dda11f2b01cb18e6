/*
 * Gives typed access to the four views of the item_reward layout. inflate builds the view tree and
 * passes it to bind, which looks up each required child by id in a fixed order and returns an
 * immutable holder. Binding stops at the first absent id and throws with that id's resource name,
 * so a layout edit that drops or renames one of these views fails when the layout is first bound.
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

import com.yunzhimemg.chuai.R;

/** One recommended user in the recommend popup (layout item_reward): avatar, real-person mark, name and tip. */
public final class ItemRewardBinding implements ViewBinding {
    /**
     * Root of the inflated tree; the cast in bind requires the layout's top element to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivRealVerify;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTip;

    private ItemRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivRealVerify, @NonNull TextView tvName, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivRealVerify = ivRealVerify;
        this.tvName = tvName;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets the parent supply layout params, and
        // attaching is done explicitly below; parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRewardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first child that
        // was not found.
        int id;
        missing:
        {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missing;
            id = R.id.iv_real_verify;
            ImageView ivRealVerify = ViewBindings.findChildViewById(rootView, id);
            if (ivRealVerify == null) break missing;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missing;
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missing;
            return new ItemRewardBinding((LinearLayout) rootView, ivAvatar, ivRealVerify, tvName, tvTip);
        }
        // Example: if iv_avatar and iv_real_verify are found but tv_name is not, id equals
        // R.id.tv_name here, and the message ends with its type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
