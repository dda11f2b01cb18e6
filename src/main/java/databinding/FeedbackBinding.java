/*
 * Binds the four children of the activity_feedback layout: an EditTitleBar, a subtitle text, an
 * EditText and a RecyclerView. inflate creates the tree and passes it to bind. bind looks up a
 * fixed array of ids, throws on the first absent one, and casts the found views by position into
 * the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garrovia.chat.common.widget.EditTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The feedback screen (layout activity_feedback): title bar with submit, customer-service line, text and pictures.
 */
public final class FeedbackBinding implements ViewBinding {
    /**
     * The root is cast to LinearLayout in bind, so the layout must have one at its top.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditTitleBar titleBar;
    @NonNull
    public final TextView subtitleTv;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final RecyclerView photoRecycler;

    private FeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditTitleBar titleBar, @NonNull TextView subtitleTv, @NonNull EditText contentEdit, @NonNull RecyclerView photoRecycler) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.subtitleTv = subtitleTv;
        this.contentEdit = contentEdit;
        this.photoRecycler = photoRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only succeeds when all four ids resolve under the given root; the root's own id is not one
     * of them.
     */
    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        // Positions here fix the casts below: index 0 becomes the EditTitleBar, 1 the TextView, 2
        // the EditText and 3 the RecyclerView.
        int[] ids = {R.id.title_bar, R.id.subtitle_tv, R.id.content_edit, R.id.photo_recycler};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first missing view, so a layout lacking both content_edit and
            // photo_recycler reports only content_edit.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // A view whose class does not match the cast at its index throws a ClassCastException
        // here, after the lookups have passed.
        return new FeedbackBinding((LinearLayout) rootView, (EditTitleBar) views[0], (TextView) views[1], (EditText) views[2], (RecyclerView) views[3]);
    }
}
