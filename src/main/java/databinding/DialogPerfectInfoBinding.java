/*
 * Binds the profile completion prompt layout: a close image, a content image and four texts, the
 * last of which acts as the confirm button, under a LinearLayout root. inflate turns
 * dialog_perfect_info into a view tree and passes it to bind; bind also works on a tree inflated
 * elsewhere. bind searches the six ids in order and throws at the first absent one, so no field of
 * a built binding is null.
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

/** The complete-your-profile prompt (layout dialog_perfect_info): picture, tip, reward amount, confirm and close. */
public final class DialogPerfectInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvAmountDesc;

    /**
     * Declared a TextView though named as a button, so btn_confirm in the layout has to be a
     * TextView or subclass for bind's assignment to hold.
     */
    @NonNull
    public final TextView btnConfirm;

    /**
     * Private; bind is the only caller and passes the views in this same order.
     */
    private DialogPerfectInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivContent, @NonNull TextView tvTip, @NonNull TextView tvAmount, @NonNull TextView tvAmountDesc, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivContent = ivContent;
        this.tvTip = tvTip;
        this.tvAmount = tvAmount;
        this.tvAmountDesc = tvAmountDesc;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPerfectInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; a true value adds the root to parent
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_perfect_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPerfectInfoBinding bind(@NonNull View rootView) {
        // Holds the id under search, so an early break leaves it naming the absent view.
        int id;
        missing:
        {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) break missing;
            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) break missing;
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missing;
            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) break missing;
            // A layout with tv_amount but no tv_amount_desc stops here, and the message names
            // tv_amount_desc; btn_confirm is then never searched.
            id = R.id.tv_amount_desc;
            TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountDesc == null) break missing;
            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) break missing;
            // Reached only when all six views were found; the root cast needs a LinearLayout at
            // the top of the layout.
            return new DialogPerfectInfoBinding((LinearLayout) rootView, btnClose, ivContent, tvTip, tvAmount, tvAmountDesc, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
