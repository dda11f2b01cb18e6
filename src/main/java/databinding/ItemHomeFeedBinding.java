/*
 * Holds the item_home_feed views, a FrameLayout root and the ImageView ivFeed. inflate creates the
 * tree and calls bind, which also works on an existing view. bind finds ivFeed by id and
 * constructs the holder, or throws a NullPointerException naming the id if it is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** One feed thumbnail of the profile page (layout item_home_feed). */
public final class ItemHomeFeedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivFeed;

    private ItemHomeFeedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFeed) {
        this.rootView = rootView;
        this.ivFeed = ivFeed;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent supplies layout params without attaching the view twice.
        // The if below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeFeedBinding bind(@NonNull View rootView) {
        int id;
        missing:
        {
            id = R.id.iv_feed;
            ImageView ivFeed = ViewBindings.findChildViewById(rootView, id);
            // A break jumps past the return to the shared throw, with id still holding iv_feed.
            if (ivFeed == null) break missing;
            return new ItemHomeFeedBinding((FrameLayout) rootView, ivFeed);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
