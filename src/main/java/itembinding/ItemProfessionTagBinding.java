/*
 * Binds the profession tag item layout. inflate builds the layout and passes its root to bind,
 * which checks that the single required TextView exists and wraps it together with the FrameLayout
 * root. Once constructed, the binding exposes only that TextView and the root.
 */
package itembinding;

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

/**
 * One hot profession (layout item_profession_tag).
 */
public final class ItemProfessionTagBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tagText;

    private ItemProfessionTagBinding(@NonNull FrameLayout rootView, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfessionTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfessionTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profession_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfessionTagBinding bind(@NonNull View rootView) {
        // The ids array and the views array are parallel, so views[0] always holds the view for
        // ids[0], which the constructor call below relies on.
        int[] ids = {R.id.tag_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first missing id stops the loop and throws with its resource name, so a binding
            // is never built around a null view.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts need the root to be a FrameLayout and tag_text to be a TextView, because
        // findChildViewById is stored here as a plain View.
        return new ItemProfessionTagBinding((FrameLayout) rootView, (TextView) views[0]);
    }
}
