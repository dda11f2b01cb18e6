/*
 * Binds the three TextViews of the dialog_upload_video layout: a tip and two buttons. Callers
 * inflate the layout themselves and pass the root to bind. bind checks each id in turn, throws at
 * the first missing one, and otherwise builds the binding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** The video upload sheet (layout dialog_upload_video): its tip, pick and cancel buttons. */
public final class DialogUploadVideoBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout must have one at its top.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final TextView pickBtn;

    @NonNull
    public final TextView cancelBtn;

    private DialogUploadVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView tipsTv, @NonNull TextView pickBtn, @NonNull TextView cancelBtn) {
        this.rootView = rootView;
        this.tipsTv = tipsTv;
        this.pickBtn = pickBtn;
        this.cancelBtn = cancelBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No inflate method exists here, so the caller must supply an already inflated view tree.
     */
    @NonNull
    public static DialogUploadVideoBinding bind(@NonNull View rootView) {
        // Keeps the id under lookup so the error after a break names the missing view.
        int id;
        missing:
        {
            id = R.id.tips_tv;
            TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) break missing;
            id = R.id.pick_btn;
            TextView pickBtn = ViewBindings.findChildViewById(rootView, id);
            if (pickBtn == null) break missing;
            id = R.id.cancel_btn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) break missing;
            return new DialogUploadVideoBinding((LinearLayout) rootView, tipsTv, pickBtn, cancelBtn);
        }
        // Reached only by a break, so only the first absent view of tips_tv, pick_btn and
        // cancel_btn is reported.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
