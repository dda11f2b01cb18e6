/*
 * Binds the phone verify layout to typed fields: the title text and an ImageView, the description,
 * the phone field, the error text and the button, plus rootLl. bind checks the six child ids one
 * by one in a labeled block and tracks the current id, so the one throw after the block names the
 * first missing view. Callers use an inflate overload, or bind on a tree they already have.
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
 * The phone verify / bind screen's binding (layout activity_phone_verify): its title row, the
 * phone field, the error text and the send-code button; the root is the tap-to-hide-keyboard area.
 */
public final class ActivityPhoneVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind casts the root itself rather than looking up a child.
     */
    @NonNull
    public final LinearLayout rootLl;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final TextView errorTv;

    @NonNull
    public final TextView loginButton;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final ImageView titleLeftIv;

    @NonNull
    public final TextView titleTv;

    /**
     * Private; every argument comes from bind after its null checks.
     */
    private ActivityPhoneVerifyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLl, @NonNull TextView descTv, @NonNull TextView errorTv, @NonNull TextView loginButton, @NonNull EditText phoneEdit, @NonNull ImageView titleLeftIv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.rootLl = rootLl;
        this.descTv = descTv;
        this.errorTv = errorTv;
        this.loginButton = loginButton;
        this.phoneEdit = phoneEdit;
        this.titleLeftIv = titleLeftIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView below rather than by the inflater, which keeps the
        // returned root the layout root; parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_phone_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneVerifyBinding bind(@NonNull View rootView) {
        // Lookup order is desc_tv, error_tv, login_button, phone_edit, title_left_iv, title_tv; id
        // is updated before each lookup, so it always names the view just sought.
        int id = R.id.desc_tv;
        missing:
        {
            LinearLayout rootLl = (LinearLayout) rootView;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) break missing;
            id = R.id.error_tv;
            TextView errorTv = ViewBindings.findChildViewById(rootView, id);
            if (errorTv == null) break missing;
            id = R.id.login_button;
            TextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) break missing;
            id = R.id.phone_edit;
            // The EditText type comes from the variable; a view of another class under phone_edit
            // throws ClassCastException here.
            EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (phoneEdit == null) break missing;
            id = R.id.title_left_iv;
            ImageView titleLeftIv = ViewBindings.findChildViewById(rootView, id);
            if (titleLeftIv == null) break missing;
            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) break missing;
            return new ActivityPhoneVerifyBinding((LinearLayout) rootView, rootLl, descTv, errorTv, loginButton, phoneEdit, titleLeftIv, titleTv);
        }
        // Example: with phone_edit absent, the first three lookups succeed, id equals
        // R.id.phone_edit, and the NullPointerException names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
