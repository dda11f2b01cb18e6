/*
 * Binds the privacy settings layout's four SwitchCompat controls to typed fields. inflate creates
 * the tree and delegates to bind, which resolves the switches by id in array order and throws
 * naming the first one absent; getRoot returns the same LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The privacy settings (layout activity_private_set): four hide switches.
 */
public final class ActivityPrivateSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SwitchCompat hideLocationSwitch;
    @NonNull
    public final SwitchCompat hideNobilityLevelSwitch;
    @NonNull
    public final SwitchCompat hideVisitorSwitch;
    @NonNull
    public final SwitchCompat hideHomeSwitch;

    /**
     * Private, so a binding exists only after bind has found all four switches.
     */
    private ActivityPrivateSetBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat hideLocationSwitch, @NonNull SwitchCompat hideNobilityLevelSwitch, @NonNull SwitchCompat hideVisitorSwitch, @NonNull SwitchCompat hideHomeSwitch) {
        this.rootView = rootView;
        this.hideLocationSwitch = hideLocationSwitch;
        this.hideNobilityLevelSwitch = hideNobilityLevelSwitch;
        this.hideVisitorSwitch = hideVisitorSwitch;
        this.hideHomeSwitch = hideHomeSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivateSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivateSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout root; parent, if given, supplies
        // layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_private_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivateSetBinding bind(@NonNull View rootView) {
        // Indices 0 to 3 are location, nobility level, visitor and home; the return casts by these
        // positions, so the array and the argument list must change together.
        int[] ids = {R.id.hide_location_switch, R.id.hide_nobility_level_switch, R.id.hide_visitor_switch, R.id.hide_home_switch};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Only descendants are searched, so the root itself never matches an id.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // All four casts are to SwitchCompat; a plain Switch or any other class under one of these
        // ids throws ClassCastException.
        return new ActivityPrivateSetBinding((LinearLayout) rootView, (SwitchCompat) views[0], (SwitchCompat) views[1], (SwitchCompat) views[2], (SwitchCompat) views[3]);
    }
}
