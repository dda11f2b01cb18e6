/*
 * Inflates or wraps the edit_tips layout, a LinearLayout root holding an ImageView, a send
 * TextView, an EditText, a CheckedTextView used as the counter, and two more TextViews. inflate
 * produces the views and bind resolves the six children by their snake_case ids, title_left
 * through voice_hint. The binding is created only when every child is found; otherwise bind throws
 * with the missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** The tip screen (layout edit_tips): back, send, the tip's text and count, the voice sign entry and its hint. */
public final class EditTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView titleLeft;

    @NonNull
    public final TextView sendTv;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final CheckedTextView countTv;

    @NonNull
    public final TextView voiceSignTv;

    @NonNull
    public final TextView voiceHint;

    /**
     * Private and called only from bind; parameter order follows the lookup order there.
     */
    private EditTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleLeft, @NonNull TextView sendTv,
            @NonNull EditText contentEdit, @NonNull CheckedTextView countTv, @NonNull TextView voiceSignTv,
            @NonNull TextView voiceHint) {
        this.rootView = rootView;
        this.titleLeft = titleLeft;
        this.sendTv = sendTv;
        this.contentEdit = contentEdit;
        this.countTv = countTv;
        this.voiceSignTv = voiceSignTv;
        this.voiceHint = voiceHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout instance that bind received.
        return rootView;
    }

    @NonNull
    public static EditTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout root. Attaching is done manually
        // and needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.edit_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTipsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it at the failing one. If
        // title_left, send_tv and content_edit are found but count_tv is not, the error names
        // count_tv, and voice_sign_tv and voice_hint are never searched.
        missing:
        {
            id = R.id.title_left;
            ImageView titleLeft = ViewBindings.findChildViewById(rootView, id);
            if (titleLeft == null) break missing;
            id = R.id.send_tv;
            TextView sendTv = ViewBindings.findChildViewById(rootView, id);
            if (sendTv == null) break missing;
            id = R.id.content_edit;
            EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
            if (contentEdit == null) break missing;
            id = R.id.count_tv;
            // The counter is looked up as a CheckedTextView, so the layout element with this id
            // must be that type or a subclass.
            CheckedTextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) break missing;
            id = R.id.voice_sign_tv;
            TextView voiceSignTv = ViewBindings.findChildViewById(rootView, id);
            if (voiceSignTv == null) break missing;
            id = R.id.voice_hint;
            TextView voiceHint = ViewBindings.findChildViewById(rootView, id);
            if (voiceHint == null) break missing;
            // Reached only when all six lookups returned non-null; the root must be a LinearLayout
            // for the cast to pass.
            return new EditTipsBinding((LinearLayout) rootView, titleLeft, sendTv, contentEdit, countTv, voiceSignTv, voiceHint);
        }
        // Builds the same message shape as the other bindings, using string concatenation instead
        // of concat.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
