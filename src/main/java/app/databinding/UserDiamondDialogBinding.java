/*
 * Binds the dialog_user2_diamond popup, whose FrameLayout root holds five text views and two image
 * views. inflate builds the tree and passes its root to bind; bind looks up the seven children in
 * a fixed order and throws on the first one that is missing. Every field is final, so a binding
 * always refers to the views of one inflated layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** The diamond gift popup's binding (layout dialog_user2_diamond): tip, icon, title, explain, validity, recharge and close. */
public final class UserDiamondDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvExplain;

    @NonNull
    public final TextView tvValidity;

    @NonNull
    public final TextView tvRecharge;

    @NonNull
    public final ImageView ivClose;

    private UserDiamondDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTip, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvExplain, @NonNull TextView tvValidity, @NonNull TextView tvRecharge, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.tvTip = tvTip;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvExplain = tvExplain;
        this.tvValidity = tvValidity;
        this.tvRecharge = tvRecharge;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserDiamondDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserDiamondDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name differs from the class name, and this binding is tied to
        // dialog_user2_diamond. parent, if given, only supplies layout params, because attaching
        // is done through addView.
        View root = inflater.inflate(R.layout.dialog_user2_diamond, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserDiamondDialogBinding bind(@NonNull View rootView) {
        // Lookups run tvTip, ivIcon, tvTitle, tvExplain, tvValidity, tvRecharge, ivClose. id keeps
        // the last one tried, so if tvValidity is absent, for example, the error names it and the
        // last two views are never searched.
        int id;
        missing:
        {
            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missing;
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missing;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missing;
            id = R.id.tvExplain;
            TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
            if (tvExplain == null) break missing;
            id = R.id.tvValidity;
            TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
            if (tvValidity == null) break missing;
            id = R.id.tvRecharge;
            TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) break missing;
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missing;
            // All seven views were found; the root is cast to FrameLayout, the layout's top-level
            // type.
            return new UserDiamondDialogBinding((FrameLayout) rootView, tvTip, ivIcon, tvTitle, tvExplain, tvValidity, tvRecharge, ivClose);
        }
        // The missing view's numeric id is turned into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
