/*
 * Binds one item_feed_topic cell: a FrameLayout root with an image and a title text. inflate
 * builds the cell and passes its root to bind, which finds iv_bg and then tvTitle and builds the
 * binding, or throws naming the first id it could not find. The ids mix naming styles, so the
 * field name differs from its resource name only for ivBg.
 */
package app.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** A topic of the topic strip (layout item_feed_topic): its picture and title. */
public final class ItemFeedTopicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvTitle;

    private ItemFeedTopicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is the cell root; attachToParent adds
        // it to parent afterwards.
        View root = inflater.inflate(R.layout.item_feed_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedTopicBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; if iv_bg is found but tvTitle is not, the break leaves
        // id at R.id.tvTitle and the message names it.
        int id;
        missing:
        {
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) break missing;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missing;
            return new ItemFeedTopicBinding((FrameLayout) rootView, ivBg, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
