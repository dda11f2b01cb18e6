/*
 * Gives typed access to the comment sheet's tip text, comment input and send text, all found under
 * a LinearLayout root. An instance comes either from inflate, which builds the view tree from
 * dialog_comment and passes it to bind, or from bind on a tree built elsewhere. bind looks the
 * three children up by id and throws on the first one not found, so every field of a finished
 * binding is non-null and never changes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** The comment input sheet (layout dialog_comment): input, send, and the tip when commenting is closed. */
public final class DialogCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final TextView tvSend;

    private DialogCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip, @NonNull EditText etComment, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.tvTip = tvTip;
        this.etComment = etComment;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters;
        // attaching happens below, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched, so leaving the block early lets the code after it
        // name the missing view.
        missing:
        {
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missing;
            id = R.id.et_comment;
            EditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) break missing;
            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) break missing;
            // Reached only when all three lookups succeeded; a root that is not a LinearLayout
            // fails here with a ClassCastException.
            return new DialogCommentBinding((LinearLayout) rootView, tvTip, etComment, tvSend);
        }
        // If et_comment is absent, for example, the message carries that id's full resource name
        // and tv_send is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
