/*
 * Binds the About screen layout. inflate builds it and passes the root to bind, which looks up the
 * three required TextViews by id in a loop and keeps them with the LinearLayout root. A missing
 * view makes bind throw a NullPointerException that names its id, so any binding that is returned
 * has every field set.
 */
package minebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The About screen (layout activity_about): version, update check and the agreements.
 */
public final class AboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView versionTv;
    @NonNull
    public final TextView checkUpdateView;
    @NonNull
    public final TextView protocolTv;

    private AboutBinding(@NonNull LinearLayout rootView, @NonNull TextView versionTv, @NonNull TextView checkUpdateView, @NonNull TextView protocolTv) {
        this.rootView = rootView;
        this.versionTv = versionTv;
        this.checkUpdateView = checkUpdateView;
        this.protocolTv = protocolTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent without being attached, so it keeps the parent's
        // layout params. The addView below attaches it only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // The order of ids fixes the order of views: version_tv is views[0], check_update_view is
        // views[1] and protocol_tv is views[2], matching the constructor arguments below.
        int[] ids = {R.id.version_tv, R.id.check_update_view, R.id.protocol_tv};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first missing id stops the loop and throws, so the later lookups never run.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts need the root to be a LinearLayout and all three views to be TextViews,
        // because the array holds them as plain Views.
        return new AboutBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2]);
    }
}
