/*
 * Binds the dialog_sex_error popup. inflate creates the view tree, and bind finds the message,
 * confirm and cancel text views under the LinearLayout root. It hands them to the private
 * constructor in that order.
 */
package databinding;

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
 * The sex-mismatch popup (layout dialog_sex_error): message, confirm and cancel.
 */
public final class SexErrorDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView cancel;

    private SexErrorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull TextView confirm, @NonNull TextView cancel) {
        this.rootView = rootView;
        this.message = message;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SexErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SexErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the caller must pass a parent, since addView is called on
        // it. The inflater still receives parent so it can build the root's layout params.
        View root = inflater.inflate(R.layout.dialog_sex_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SexErrorDialogBinding bind(@NonNull View rootView) {
        // Positions 0, 1 and 2 are read back as message, confirm and cancel in the constructor
        // call. The array order and the call's argument order must change together.
        int[] ids = {R.id.message, R.id.confirm, R.id.cancel};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // A null lookup ends binding at once. getResourceName turns the int id into its
            // resource name for the exception text.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new SexErrorDialogBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2]);
    }
}
