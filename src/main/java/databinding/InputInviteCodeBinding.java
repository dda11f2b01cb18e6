/*
 * Binds the input_invite_code layout: a LinearLayout root with six required children. bind scans
 * an ID array in a loop, and the constructor receives the found views by position, so the array
 * and the cast list must stay in the same order. A missing child stops the scan with a
 * NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The invite-code popup (layout input_invite_code): title, input with its clear mark, inline error, close and confirm.
 */
public final class InputInviteCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView tvTitle;
    /**
     * etInput is the only EditText here. Because bind casts views[2] to it, R.id.et_input must be
     * declared with EditText or a subclass.
     */
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final TextView tvErrorTip;
    @NonNull
    public final TextView btnConfirm;

    private InputInviteCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView tvTitle, @NonNull EditText etInput, @NonNull ImageView ivClear, @NonNull TextView tvErrorTip, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        this.etInput = etInput;
        this.ivClear = ivClear;
        this.tvErrorTip = tvErrorTip;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_invite_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputInviteCodeBinding bind(@NonNull View rootView) {
        // The six IDs map to views[0] through views[5]. For example, ids[3] is R.id.iv_clear, and
        // views[3] is cast to ImageView for ivClear.
        int[] ids = {R.id.btn_close, R.id.tv_title, R.id.et_input, R.id.iv_clear, R.id.tv_error_tip, R.id.btn_confirm};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message names the first missing ID in array order. If et_input and
                // btn_confirm are both absent, i stops at 2 and et_input is reported.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new InputInviteCodeBinding((LinearLayout) rootView, (ImageView) views[0], (TextView) views[1], (EditText) views[2], (ImageView) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
