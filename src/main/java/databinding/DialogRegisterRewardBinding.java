/*
 * Binds the registration reward prompt layout: a close image, a title, a content image, a tip, a
 * diamond count text and a confirm text, all under a LinearLayout root. inflate creates the tree
 * from dialog_register_reward and passes it to bind, which can also take a tree inflated
 * elsewhere. bind searches the six ids in turn and throws at the first that has no view, so a
 * returned binding has every field set.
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

/** The sign-up reward prompt (layout dialog_register_reward): title, picture, tip, diamonds, confirm and close. */
public final class DialogRegisterRewardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvDiamond;

    /**
     * A TextView, so the view at btn_confirm must be a TextView or subclass of one for bind to
     * succeed.
     */
    @NonNull
    public final TextView btnConfirm;

    /**
     * Only bind calls this, passing the six views in the same order as the fields.
     */
    private DialogRegisterRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvTitle, @NonNull ImageView ivContent, @NonNull TextView tvTip, @NonNull TextView tvDiamond, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        this.ivContent = ivContent;
        this.tvTip = tvTip;
        this.tvDiamond = tvDiamond;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRegisterRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRegisterRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; when attachToParent is true the root is added
        // below and parent must not be null.
        View root = inflater.inflate(R.layout.dialog_register_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRegisterRewardBinding bind(@NonNull View rootView) {
        // id is updated before each search so the failure path can report which view was missing.
        int id;
        missing:
        {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) break missing;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missing;
            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) break missing;
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missing;
            // If tv_diamond is absent the search ends here with the four earlier views found, and
            // the message names tv_diamond.
            id = R.id.tv_diamond;
            TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamond == null) break missing;
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) break missing;
            // Only reached when every lookup succeeded; the root must be a LinearLayout or the
            // cast throws.
            return new DialogRegisterRewardBinding((LinearLayout) rootView, btnClose, tvTitle, ivContent, tvTip, tvDiamond, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
