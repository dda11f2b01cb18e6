package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/**
 * Holds the single BLTextView of bl_text.
 */
final public class BlTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BLTextView text;

    public BlTextBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout from xml.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the layout.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static BlTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from xml.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the layout.
     * @param parent Optional view to be the parent of the generated hierarchy
     * (if <code>attachToParent</code> is true)
     * @param attachToParent Whether the inflated hierarchy should be attached to
     * the parent parameter
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static BlTextBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; addView below needs a non-null parent when attaching.
        View root = inflater.inflate(R.layout.bl_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind a root view to this layout.
     *
     * @param rootView The root view
     * @return The binding for the given root view.
     */
    @NonNull
    public static BlTextBinding bind(@NonNull View rootView) {
        // With one lookup there is no labelled block; the throw sits directly in the null check.
        int id;
        id = R.id.title_text;
        // A view of another type under title_text fails this cast with ClassCastException rather
        // than returning null.
        BLTextView text = (BLTextView) ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root of bl_text must be a ConstraintLayout or this cast throws.
        return new BlTextBinding((ConstraintLayout) rootView, text);
    }
}
