/*
 * Wraps layout ca_com_chuai_ai_ectwgqc68_activity_qofqsq16, a LinearLayout root containing one
 * TextView with ID tv_text_clrwir. inflate and inflateAttach inflate it and pass the root to bind,
 * which finds the TextView and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yunzhimemg.chuai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextRowTwoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView label;

    public TextRowTwoBinding(@NonNull LinearLayout root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextRowTwoBinding bind(@NonNull View rootView) {
        // Only the descendants of rootView are searched. A null result is turned into a
        // NullPointerException whose message carries the resource name of the missing ID.
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_text_clrwir);
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_clrwir);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView must be a LinearLayout; the cast throws ClassCastException for any other root
        // type.
        return new TextRowTwoBinding((LinearLayout) rootView, label);
    }

    @NonNull
    public static TextRowTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static TextRowTwoBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so root is the layout root. addView runs only when
        // attachToParent is true, and bind follows.
        View root = inflater.inflate(R.layout.ca_com_chuai_ai_ectwgqc68_activity_qofqsq16, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
