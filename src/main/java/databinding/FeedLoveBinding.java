/*
 * Binds the nine controls of the popup_feed_love_image layout: page label, close image, two
 * portrait-and-name pairs, a text frame with an expandable text, and a FeedLoveView. inflate
 * creates the tree and bind resolves each child by id in a fixed order, throwing at the first one
 * missing. The two user slots are separate fields, so callers fill ivAvatar1 with tvName1 and
 * ivAvatar2 with tvName2 by position.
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
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.feed.view.FeedLoveView;
import com.yunzhimemg.chuai.R;

/** The love-message viewer's controls (layout popup_feed_love_image): page label, close, both users, text and the bless button. */
public final class FeedLoveBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so a layout with another root type fails there with
     * a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvPager;

    @NonNull
    public final ImageView ivClose;

    /**
     * The two PortraitView fields have the same type, so only their ids tell them apart; swapping
     * their order in bind would compile and show each user in the other's slot.
     */
    @NonNull
    public final PortraitView ivAvatar1;

    @NonNull
    public final TextView tvName1;

    @NonNull
    public final PortraitView ivAvatar2;

    @NonNull
    public final TextView tvName2;

    @NonNull
    public final FrameLayout layoutTextContext;

    @NonNull
    public final ExpandableTextView tvContent;

    @NonNull
    public final FeedLoveView feedLoveView;

    private FeedLoveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPager, @NonNull ImageView ivClose, @NonNull PortraitView ivAvatar1, @NonNull TextView tvName1, @NonNull PortraitView ivAvatar2, @NonNull TextView tvName2, @NonNull FrameLayout layoutTextContext, @NonNull ExpandableTextView tvContent, @NonNull FeedLoveView feedLoveView) {
        this.rootView = rootView;
        this.tvPager = tvPager;
        this.ivClose = ivClose;
        this.ivAvatar1 = ivAvatar1;
        this.tvName1 = tvName1;
        this.ivAvatar2 = ivAvatar2;
        this.tvName2 = tvName2;
        this.layoutTextContext = layoutTextContext;
        this.tvContent = tvContent;
        this.feedLoveView = feedLoveView;
    }

    /**
     * Returns the same ConstraintLayout instance on every call; it is the view to add to a window
     * or container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedLoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedLoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's root is returned; with attachToParent true
        // the parent must be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.popup_feed_love_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and the first null ends the search with id still set to that
     * view's resource id.
     */
    @NonNull
    public static FeedLoveBinding bind(@NonNull View rootView) {
        int id;
        missing:
        {
            id = R.id.tv_pager;
            TextView tvPager = ViewBindings.findChildViewById(rootView, id);
            if (tvPager == null) break missing;
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missing;
            // The first user's portrait and name are looked up before the second user's, so when
            // both pairs are absent the message names iv_avatar1.
            id = R.id.iv_avatar1;
            PortraitView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar1 == null) break missing;
            id = R.id.tv_name1;
            TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvName1 == null) break missing;
            id = R.id.iv_avatar2;
            PortraitView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar2 == null) break missing;
            id = R.id.tv_name2;
            TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvName2 == null) break missing;
            id = R.id.layout_text_context;
            FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextContext == null) break missing;
            id = R.id.tv_content;
            ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missing;
            id = R.id.feed_love_view;
            FeedLoveView feedLoveView = ViewBindings.findChildViewById(rootView, id);
            if (feedLoveView == null) break missing;
            // Reached only after all nine lookups succeeded, which guarantees the @NonNull fields.
            return new FeedLoveBinding((ConstraintLayout) rootView, tvPager, ivClose, ivAvatar1, tvName1, ivAvatar2, tvName2, layoutTextContext, tvContent, feedLoveView);
        }
        // Turns the numeric id into its package:type/entry name so the failure reads as a view
        // name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
