/*
 * Binds the bottom list layout: a RecyclerView of rows and a closing TextView under a LinearLayout
 * root. inflate creates the root, and bind looks up the two views in order. It returns the
 * binding, or throws with the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/** The bottom list popup's binding (layout bottom_list): the rows and the close row. */
public final class BottomListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Looked up second in bind, so a missing close_view is reported only after recyclerView has
     * been found.
     */
    @NonNull
    public final TextView closeView;

    private BottomListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView closeView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.closeView = closeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes LayoutParams here. Attaching happens on the next lines and is
        // optional.
        View root = inflater.inflate(R.layout.bottom_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomListBinding bind(@NonNull View rootView) {
        // Carries the last attempted ID out of the labeled block; after a break it names the view
        // that was not found.
        int id;
        missing:
        {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missing;
            id = R.id.close_view;
            TextView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) break missing;
            // Reached only when both lookups succeed, and the root must be a LinearLayout for the
            // cast.
            return new BottomListBinding((LinearLayout) rootView, recyclerView, closeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
