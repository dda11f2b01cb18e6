/*
 * Binds layout_call_charge's FrameLayout root and its three required children. bind is called
 * either on a freshly inflated layout or, by the call screen bindings, on the root of their
 * layoutCharge include. A missing child makes bind throw a NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** The "too little balance" banner of a call screen (layout layout_call_charge). */
public final class LayoutCallChargeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout clNotification;

    @NonNull
    public final TextView tvChargeTip;

    @NonNull
    public final TextView tvGoCharge;

    /**
     * Private; only bind creates instances.
     */
    private LayoutCallChargeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clNotification, @NonNull TextView tvChargeTip, @NonNull TextView tvGoCharge) {
        this.rootView = rootView;
        this.clNotification = clNotification;
        this.tvChargeTip = tvChargeTip;
        this.tvGoCharge = tvGoCharge;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCallChargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCallChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because addView below does the attaching. parent must not be null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_call_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCallChargeBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so a break reports the right view.
        int id;
        missing:
        {
            id = R.id.clNotification;
            LinearLayout clNotification = ViewBindings.findChildViewById(rootView, id);
            if (clNotification == null) break missing;
            id = R.id.tvChargeTip;
            TextView tvChargeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeTip == null) break missing;
            id = R.id.tvGoCharge;
            TextView tvGoCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvGoCharge == null) break missing;
            // The cast requires the included layout's root to be a FrameLayout.
            return new LayoutCallChargeBinding((FrameLayout) rootView, clNotification, tvChargeTip, tvGoCharge);
        }
        // Reached only by a break out of the block above. getResourceName gives the id's full name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
