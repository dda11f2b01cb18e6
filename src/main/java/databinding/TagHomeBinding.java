/*
 * Binds one tag_home cell, a FrameLayout root with one tag_text TextView. inflate creates it, and
 * bind checks that tag_text is present before returning the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/** One tag of TagHomeView (layout tag_home). */
public final class TagHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tagText;

    private TagHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes no parent, so the root receives no layout params from a
        // container until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it after
        // inflating detached.
        View root = inflater.inflate(R.layout.tag_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagHomeBinding bind(@NonNull View rootView) {
        int id;
        missing:
        {
            id = R.id.tag_text;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            // A missing tag_text leaves the block and throws below, naming tag_text through
            // getResourceName.
            if (tagText == null) break missing;
            // rootView must be a FrameLayout, or this cast throws ClassCastException.
            return new TagHomeBinding((FrameLayout) rootView, tagText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
