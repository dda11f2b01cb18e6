/*
 * Binds dialog_love_connect_limit to typed fields for its title, body text and three text buttons
 * under a LinearLayout root. inflate creates the tree and passes its root to bind. bind finds the
 * five ids in order and builds the binding only if all exist; otherwise it throws, naming the
 * first absent id.
 */
package el;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** The love-connect limit popup's binding (layout dialog_love_connect_limit): title, text and its three buttons. */
public final class DialogLoveConnectLimitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView tvGoChat;

    @NonNull
    public final TextView tvSetWord;

    @NonNull
    public final TextView tvEdit;

    private DialogLoveConnectLimitBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView content, @NonNull TextView tvGoChat, @NonNull TextView tvSetWord, @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.title = title;
        this.content = content;
        this.tvGoChat = tvGoChat;
        this.tvSetWord = tvSetWord;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoveConnectLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes get no params until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoveConnectLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only. It is added to below when attachToParent is true, and
        // must then be non-null.
        View root = inflater.inflate(R.layout.dialog_love_connect_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoveConnectLimitBinding bind(@NonNull View rootView) {
        int id;
        missing:
        {
            // Each id is stored before its lookup so that a break reports it. For example, if
            // title and content are found but tvGoChat is missing, the message names tvGoChat, and
            // tvSetWord and tvEdit are not searched.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missing;
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missing;
            id = R.id.tvGoChat;
            TextView tvGoChat = ViewBindings.findChildViewById(rootView, id);
            if (tvGoChat == null) break missing;
            id = R.id.tvSetWord;
            TextView tvSetWord = ViewBindings.findChildViewById(rootView, id);
            if (tvSetWord == null) break missing;
            id = R.id.tvEdit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) break missing;
            // Reached only when all five views exist, and the root must be a LinearLayout for this
            // cast.
            return new DialogLoveConnectLimitBinding((LinearLayout) rootView, title, content, tvGoChat, tvSetWord, tvEdit);
        }
        // getResourceName turns the numeric id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
