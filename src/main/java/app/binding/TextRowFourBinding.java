package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yunzhimemg.chuai.R;

import c4.c_2;
import c4.d_2;
import g.o0_2;
import g.q0;

/**
 * Holds the views of one inflated text row layout; both fields are set once in the constructor and
 * never change.
 */
public final class TextRowFourBinding implements c_2 {
    @o0_2
    public final LinearLayout root;

    @o0_2
    public final TextView label;

    public TextRowFourBinding(@o0_2 LinearLayout root, @o0_2 TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @o0_2
    public LinearLayout getRoot() {
        return root;
    }

    @o0_2
    public static TextRowFourBinding bind(@o0_2 View rootView) {
        TextView label = (TextView) d_2.a(rootView, R.id.tv_text_eshpor);
        // A null lookup means the layout has no view with this ID, so binding fails at once
        // instead of leaving label null.
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_eshpor);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new TextRowFourBinding((LinearLayout) rootView, label);
    }

    @o0_2
    public static TextRowFourBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @o0_2
    public static TextRowFourBinding inflateAttach(@o0_2 LayoutInflater inflater, @q0 ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so bind receives the row's own root rather than the parent.
        View root = inflater.inflate(R.layout.ca_com_chuai_ai_rfdgifb31_activity_uaccup15, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }

        return bind(root);
    }
}
