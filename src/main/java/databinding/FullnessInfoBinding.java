/*
 * Binds the dialog_fullness_info_advantage layout, not a layout named after the class, into four
 * required views: two ImageViews and two TextViews. inflate creates the tree and bind resolves the
 * children in the order btn_close, iv_content, tv_tip, btn_real_header. bind stops at the first
 * gap with a NullPointerException that names the missing ID.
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

/** The real-portrait advantage prompt (layout dialog_fullness_info_advantage): picture, tip, go and close buttons. */
public final class FullnessInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final TextView tvTip;

    /**
     * btnRealHeader is typed as a TextView, so the layout must declare btn_real_header with
     * TextView or a subclass, or the cast in bind fails.
     */
    @NonNull
    public final TextView btnRealHeader;

    private FullnessInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivContent, @NonNull TextView tvTip, @NonNull TextView btnRealHeader) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ivContent = ivContent;
        this.tvTip = tvTip;
        this.btnRealHeader = btnRealHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FullnessInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FullnessInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is chosen on this line alone. Pointing this class at another dialog
        // layout means changing this line while keeping all four IDs present in the new layout.
        View root = inflater.inflate(R.layout.dialog_fullness_info_advantage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullnessInfoBinding bind(@NonNull View rootView) {
        int id;
        missing:
        {
            // Lookup order decides the reported ID. When btn_close and tv_tip are both missing,
            // only btn_close is named, because the block exits at its check.
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) break missing;
            id = R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) break missing;
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missing;
            id = R.id.btn_real_header;
            TextView btnRealHeader = ViewBindings.findChildViewById(rootView, id);
            if (btnRealHeader == null) break missing;
            return new FullnessInfoBinding((LinearLayout) rootView, btnClose, ivContent, tvTip, btnRealHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
