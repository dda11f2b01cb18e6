/*
 * inflate builds the authorization result layout, and bind looks up its seven views by id in a
 * fixed order and builds the binding from them. A missing view stops bind with an exception naming
 * its resource, so a binding always holds all seven views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garrovia.chat.common.widget.BaseTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The face authorization result (layout activity_authorization_result): avatar, the passed or auditing part, tips and the action.
 */
public final class ActivityAuthorizationResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final LinearLayout layoutPassed;
    @NonNull
    public final LinearLayout layoutAuditing;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView btnAction;

    /**
     * The constructor is private, so bindings come only from bind, after every view has been
     * found.
     */
    private ActivityAuthorizationResultBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBar titleBar, @NonNull ImageView ivAvatar, @NonNull LinearLayout layoutPassed, @NonNull LinearLayout layoutAuditing, @NonNull TextView tvTip, @NonNull TextView tvContact, @NonNull TextView btnAction) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivAvatar = ivAvatar;
        this.layoutPassed = layoutPassed;
        this.layoutAuditing = layoutAuditing;
        this.tvTip = tvTip;
        this.tvContact = tvContact;
        this.btnAction = btnAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthorizationResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthorizationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. The view is added by
        // hand when attachToParent is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_authorization_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthorizationResultBinding bind(@NonNull View rootView) {
        // The order of ids must match the casts below. ids[0], title_bar, becomes titleBar, and
        // ids[6], btn_action, becomes btnAction. Reordering one without the other gives views to
        // the wrong fields or throws ClassCastException.
        int[] ids = {R.id.title_bar, R.id.iv_avatar, R.id.layout_passed, R.id.layout_auditing, R.id.tv_tip, R.id.tv_contact, R.id.btn_action};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first id not found below the root ends the loop with a NullPointerException. For
            // example, a missing tv_contact gives its full resource name in the message.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityAuthorizationResultBinding((LinearLayout) rootView, (BaseTitleBar) views[0], (ImageView) views[1], (LinearLayout) views[2], (LinearLayout) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6]);
    }
}
