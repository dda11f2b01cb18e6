/*
 * Binds dialog_commend_male to a RecyclerView and two TextView buttons under a LinearLayout root.
 * inflate creates the tree and passes its root to bind. bind looks up the three ids in order and,
 * if any is missing, throws naming the first absent one.
 */
package el;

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

/** The recommend popup's binding (layout dialog_commend_male): the users and the heart and call buttons. */
public final class DialogCommendMaleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView leftButton;

    @NonNull
    public final TextView rightButton;

    private DialogCommendMaleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView leftButton, @NonNull TextView rightButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommendMaleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not turned into params until it
        // is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommendMaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only provides layout params. With attachToParent true it must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_commend_male, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommendMaleBinding bind(@NonNull View rootView) {
        int id;
        missing:
        {
            // id is set before each search, so a break leaves it on the missing view. For example,
            // if left_button is absent, the message names left_button and right_button is never
            // searched.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missing;
            id = R.id.left_button;
            TextView leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) break missing;
            id = R.id.right_button;
            TextView rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) break missing;
            // The root cast requires dialog_commend_male to have a LinearLayout root.
            return new DialogCommendMaleBinding((LinearLayout) rootView, recyclerView, leftButton, rightButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
