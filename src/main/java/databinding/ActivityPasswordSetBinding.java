/*
 * Gives typed access to the password screen's two entry fields, error text and submit button.
 * inflate builds the tree without attaching and hands it to bind, which checks all four ids in
 * order and throws naming the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The password screen (layout activity_password_set): the password twice, error and submit.
 */
public final class ActivityPasswordSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText passwordEdit;
    /**
     * The second EditText, bound from password_confirm_edit at index 1 of bind's array.
     */
    @NonNull
    public final EditText passwordConfirmEdit;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView submitButton;

    private ActivityPasswordSetBinding(@NonNull LinearLayout rootView, @NonNull EditText passwordEdit, @NonNull EditText passwordConfirmEdit, @NonNull TextView errorText, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.passwordEdit = passwordEdit;
        this.passwordConfirmEdit = passwordConfirmEdit;
        this.errorText = errorText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPasswordSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, only shapes the layout params; the tree is added to it afterwards
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_password_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPasswordSetBinding bind(@NonNull View rootView) {
        // Indices 0 and 1 are EditText fields, 2 and 3 TextView; the casts in the return depend on
        // this order.
        int[] ids = {R.id.password_edit, R.id.password_confirm_edit, R.id.error_text, R.id.submit_button};
        View[] views = new View[ids.length];
        // Stops at the first null, so for a layout lacking both error_text and submit_button the
        // message names error_text, index 2.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root is cast to LinearLayout; any other root type throws ClassCastException.
        return new ActivityPasswordSetBinding((LinearLayout) rootView, (EditText) views[0], (EditText) views[1], (TextView) views[2], (TextView) views[3]);
    }
}
