/*
 * Binds the dialog_fast_heart layout's list and submit button to typed fields. inflate creates the
 * view tree and passes it to bind. bind looks up recyclerView and then submitBtn, throwing at the
 * first one missing, and only then constructs the binding. The caller then attaches an adapter to
 * the list and a click handler to the button.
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

/** The batch-heart popup's binding (layout dialog_fast_heart): the offered users and the send button. */
public final class FastHeartBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so a layout with another root class fails with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView submitBtn;

    private FastHeartBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView submitBtn) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.submitBtn = submitBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastHeartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FastHeartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's own root; when attachToParent
        // is true the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_fast_heart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FastHeartBinding bind(@NonNull View rootView) {
        int id;
        missing:
        {
            // The list is looked up before the button, so when both are absent the error names
            // recyclerView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missing;
            id = R.id.submitBtn;
            TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) break missing;
            // Built only after both lookups returned views, so neither public field is ever null.
            return new FastHeartBinding((LinearLayout) rootView, recyclerView, submitBtn);
        }
        // getResourceName gives the readable name of the id stored at the failed lookup, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
