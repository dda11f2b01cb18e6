/*
 * Wraps the inflated topic strip row, holding its root FrameLayout and the rv_topic RecyclerView.
 * Both inflate overloads inflate detached, add the root to the parent themselves only when asked,
 * and then hand the view to bind. bind looks up the child, and if it is absent it throws with the
 * missing resource's name.
 */
package app.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** The topic strip row (layout item_topic_list). */
public final class ItemTopicListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvTopic;

    private ItemTopicListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTopic) {
        this.rootView = rootView;
        this.rvTopic = rvTopic;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the layout take its params from parent, while the
        // add below is done here; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_topic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicListBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to the shared error path below, with
        // id still holding the resource that was looked for.
        missing:
        {
            id = R.id.rv_topic;
            RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
            if (rvTopic == null) break missing;
            // The cast requires the layout's root to be a FrameLayout; any other root throws
            // ClassCastException here.
            return new ItemTopicListBinding((FrameLayout) rootView, rvTopic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
