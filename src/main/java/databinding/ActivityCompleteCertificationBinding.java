/*
 * Holds typed references to the three views of the certified screen. The inflate overloads build
 * the layout and pass its root to bind, which finds each child by id and throws on the first one
 * absent; getRoot then returns that same root for the caller to show.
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

/**
 * The certified screen (layout activity_complete_certification): name, masked ID number and ID avatar.
 */
public final class ActivityCompleteCertificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvIdNumber;

    /**
     * Private, so every instance comes from bind after it has checked that none of the views is
     * null.
     */
    private ActivityCompleteCertificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGender, @NonNull TextView tvName, @NonNull TextView tvIdNumber) {
        this.rootView = rootView;
        this.ivGender = ivGender;
        this.tvName = tvName;
        this.tvIdNumber = tvIdNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompleteCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompleteCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout's own root; parent, if given,
        // only supplies layout params, and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_complete_certification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCompleteCertificationBinding bind(@NonNull View rootView) {
        // Array order drives the casts below: index 0 is iv_gender, 1 tv_name, 2 tv_id_number; if
        // tv_name is missing the loop stops at i = 1 and the message names it.
        int[] ids = {R.id.iv_gender, R.id.tv_name, R.id.tv_id_number};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityCompleteCertificationBinding((LinearLayout) rootView, (ImageView) views[0], (TextView) views[1], (TextView) views[2]);
    }
}
