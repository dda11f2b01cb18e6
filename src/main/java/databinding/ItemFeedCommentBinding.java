/*
 * Wraps item_feed_comment, a LinearLayout root with name, content and time TextViews. Each inflate
 * path creates the tree and hands it to bind. bind finds the three children by id in that order,
 * then either builds the holder or throws a NullPointerException naming the first absent id.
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

/** A comment of a moment (layout item_feed_comment): writer, text and time. */
public final class ItemFeedCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    private ItemFeedCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvContent, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params, with attachToRoot false. The if below then
        // adds the view, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_feed_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedCommentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one shared error path. Each break leaves id
        // set to the lookup that failed; for example, if the name is found but the content is not,
        // id is tv_content.
        missing:
        {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missing;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missing;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missing;
            // This line runs only when all three lookups succeeded, and the root must be a
            // LinearLayout or the cast throws.
            return new ItemFeedCommentBinding((LinearLayout) rootView, tvName, tvContent, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
