/*
 * Binds the dialog_pair_success layout: a LinearLayout root with two head images, a send TextView
 * and a close image. inflate builds the tree and bind looks up the four children in a fixed order.
 * The first id that is missing is reported in a NullPointerException; otherwise the views are
 * returned in an immutable holder.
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

/** The pairing popup (layout dialog_pair_success): both avatars, send and close. */
public final class PairSuccessBinding implements ViewBinding {
    /**
     * The cast in bind requires the layout's root element to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLeftHead;

    @NonNull
    public final ImageView ivRightHead;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final ImageView ivClose;

    private PairSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftHead, @NonNull ImageView ivRightHead, @NonNull TextView tvSend, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.ivLeftHead = ivLeftHead;
        this.ivRightHead = ivRightHead;
        this.tvSend = tvSend;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PairSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent gives only layout params; a true attachToParent with a
        // null parent cannot be attached.
        View root = inflater.inflate(R.layout.dialog_pair_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PairSuccessBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the error path below can name the view that was
        // missing.
        int id;
        missing:
        {
            // Lookups run left head, right head, send and close, and this order decides which id
            // is reported when several are missing.
            id = R.id.iv_left_head;
            ImageView ivLeftHead = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftHead == null) break missing;
            id = R.id.iv_right_head;
            ImageView ivRightHead = ViewBindings.findChildViewById(rootView, id);
            if (ivRightHead == null) break missing;
            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) break missing;
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missing;
            // Reached only after all four lookups return non-null.
            return new PairSuccessBinding((LinearLayout) rootView, ivLeftHead, ivRightHead, tvSend, ivClose);
        }
        // Example: with iv_left_head present and iv_right_head absent, id equals
        // R.id.iv_right_head here, and tv_send and iv_close are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
