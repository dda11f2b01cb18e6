/*
 * Binds the moments layout and keeps only its LinearLayout root and one FrameLayout container.
 * Both inflate overloads end in bind, which either finds the container or throws with its ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** A user's moments screen (layout activity_user_life): the title bar over the moments' container. */
public final class ActivityUserLifeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child this binding exposes. Any other view in the layout can be reached only by
     * walking getRoot.
     */
    @NonNull
    public final FrameLayout container;

    private ActivityUserLifeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserLifeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserLifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so parent is used only for LayoutParams.
        // addView runs only when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_user_life, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserLifeBinding bind(@NonNull View rootView) {
        // With a single lookup, the labeled block still gives one exit for the missing case: it
        // breaks when container is null and otherwise returns from inside.
        int id;
        missing:
        {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missing;
            return new ActivityUserLifeBinding((LinearLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
