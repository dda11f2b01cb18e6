/*
 * Gives typed access to the nickname editor's text field, counter, error text and submit button.
 * inflate builds the activity_edit_nickname tree and delegates to bind, which resolves the four
 * children by id in a fixed order and throws before any field is set if one is absent.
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
 * The nickname editor (layout activity_edit_nickname): text, counter, server error and submit.
 */
public final class ActivityEditNicknameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText nicknameEdit;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView submitButton;

    /**
     * All five references are final and set once, so a binding always points at the views of one
     * inflated tree.
     */
    private ActivityEditNicknameBinding(@NonNull LinearLayout rootView, @NonNull EditText nicknameEdit, @NonNull TextView countText, @NonNull TextView errorText, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.nicknameEdit = nicknameEdit;
        this.countText = countText;
        this.errorText = errorText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done separately, so bind
        // always receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
        // Four ids, indices 0 to 3, matched one-to-one with the casts below: 0 is nickname_edit as
        // EditText, and 1 to 3 are cast to TextView.
        int[] ids = {R.id.nickname_edit, R.id.count_text, R.id.error_text, R.id.submit_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The lookup covers the root's descendants, not the root itself, so an id placed on
            // the root LinearLayout would be reported missing.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityEditNicknameBinding((LinearLayout) rootView, (EditText) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3]);
    }
}
