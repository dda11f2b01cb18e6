/*
 * Binds the seven controls of the popup_feed_hot_image layout: page label, close image, title, a
 * text frame with an expandable text inside, a review text and a FeedHotView. inflate creates the
 * tree and bind resolves each child by id in a fixed order, throwing at the first one absent. Only
 * after every lookup succeeds does bind build the instance, so all public fields are non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrovia.chat.feed.view.FeedHotView;
import com.yunzhimemg.chuai.R;

/** The good-review viewer's controls (layout popup_feed_hot_image): page label, close, title, text, review and the hot button. */
public final class FeedHotBinding implements ViewBinding {
    /**
     * bind casts the passed view to ConstraintLayout, and getRoot returns that same type, so the
     * layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPager;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    /**
     * Both the frame and the expandable text inside it are required; a layout that keeps only one
     * of them still fails in bind.
     */
    @NonNull
    public final FrameLayout layoutTextContext;

    @NonNull
    public final ExpandableTextView tvContent;

    @NonNull
    public final TextView tvReview;

    @NonNull
    public final FeedHotView feedHotView;

    private FeedHotBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPager, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull FrameLayout layoutTextContext, @NonNull ExpandableTextView tvContent, @NonNull TextView tvReview, @NonNull FeedHotView feedHotView) {
        this.rootView = rootView;
        this.tvPager = tvPager;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.layoutTextContext = layoutTextContext;
        this.tvContent = tvContent;
        this.tvReview = tvReview;
        this.feedHotView = feedHotView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because the view is added to it after
        // unattached inflation.
        View root = inflater.inflate(R.layout.popup_feed_hot_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the popup_feed_hot_image tree; an inflated view of any other layout would fail on
     * the first id it lacks.
     */
    @NonNull
    public static FeedHotBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block with id still set is what lets the message name the
        // view that was not found.
        missing:
        {
            id = R.id.tv_pager;
            TextView tvPager = ViewBindings.findChildViewById(rootView, id);
            if (tvPager == null) break missing;
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missing;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missing;
            // The frame is looked up before tv_content, so when both are absent the error names
            // layout_text_context.
            id = R.id.layout_text_context;
            FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextContext == null) break missing;
            id = R.id.tv_content;
            ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missing;
            id = R.id.tv_review;
            TextView tvReview = ViewBindings.findChildViewById(rootView, id);
            if (tvReview == null) break missing;
            id = R.id.feed_hot_view;
            FeedHotView feedHotView = ViewBindings.findChildViewById(rootView, id);
            if (feedHotView == null) break missing;
            // tvPager, tvTitle and tvReview share the TextView type, so the argument order must
            // follow the constructor's or texts would land in the wrong fields without a compile
            // error.
            return new FeedHotBinding((ConstraintLayout) rootView, tvPager, ivClose, tvTitle, layoutTextContext, tvContent, tvReview, feedHotView);
        }
        // Only the first absent id is reported; the lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
