/*
 * inflate builds the bubble layout and bind finds its two text views by id. A caller gets either a
 * binding holding both views or an exception naming the first view the layout lacks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** The like / delete-or-report bubble of a moment (layout dialog_action_bubble). */
public final class ActionBubbleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView likeView;

    @NonNull
    public final TextView deleteView;

    private ActionBubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView likeView, @NonNull TextView deleteView) {
        this.rootView = rootView;
        this.likeView = likeView;
        this.deleteView = deleteView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching means the parent only lends layout params. Attaching comes
        // next and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_action_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBubbleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the return. id keeps the last id
        // tried, so the message names the view that was not found.
        missing:
        {
            id = R.id.like_view;
            TextView likeView = ViewBindings.findChildViewById(rootView, id);
            if (likeView == null) break missing;
            id = R.id.delete_view;
            TextView deleteView = ViewBindings.findChildViewById(rootView, id);
            if (deleteView == null) break missing;
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActionBubbleBinding((LinearLayout) rootView, likeView, deleteView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
