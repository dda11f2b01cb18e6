/*
 * Binds an item_more_love row: two PortraitView avatars, each with a name, plus a content text, a
 * FeedLoveView and a text view used as the more entry. inflate creates the row and passes its root
 * to bind; bind resolves all seven children in layout order and returns the binding only when
 * every one of them exists. The fields are final, so a binding always refers to the views of the
 * row it was built from.
 */
package app.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.feed.view.FeedLoveView;
import com.yunzhimemg.chuai.R;

/** A love message row (layout item_more_love): both users, the message, the bless button and the more entry. */
public final class ItemMoreLoveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The 1 and 2 suffixes pair each avatar with its name: ivAvatar1 goes with tvName1, and
     * ivAvatar2 with tvName2.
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
    public final TextView tvContent;

    @NonNull
    public final FeedLoveView feedLoveView;

    /**
     * Despite the layout_ prefix in its id, this view is a TextView, not a container.
     */
    @NonNull
    public final TextView layoutMoreLove;

    private ItemMoreLoveBinding(@NonNull LinearLayout rootView, @NonNull PortraitView ivAvatar1, @NonNull TextView tvName1, @NonNull PortraitView ivAvatar2, @NonNull TextView tvName2, @NonNull TextView tvContent, @NonNull FeedLoveView feedLoveView, @NonNull TextView layoutMoreLove) {
        this.rootView = rootView;
        this.ivAvatar1 = ivAvatar1;
        this.tvName1 = tvName1;
        this.ivAvatar2 = ivAvatar2;
        this.tvName2 = tvName2;
        this.tvContent = tvContent;
        this.feedLoveView = feedLoveView;
        this.layoutMoreLove = layoutMoreLove;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoreLoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoreLoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the row root, which bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.item_more_love, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoreLoveBinding bind(@NonNull View rootView) {
        // id follows the seven lookups in order. When one returns null, the break carries that id
        // out, so a missing feed_love_view, for example, is reported after the first five views
        // were found.
        int id;
        missing:
        {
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
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missing;
            id = R.id.feed_love_view;
            FeedLoveView feedLoveView = ViewBindings.findChildViewById(rootView, id);
            if (feedLoveView == null) break missing;
            id = R.id.layout_more_love;
            TextView layoutMoreLove = ViewBindings.findChildViewById(rootView, id);
            if (layoutMoreLove == null) break missing;
            // Reached only when all seven views are found; the root must be a LinearLayout, or the
            // cast throws.
            return new ItemMoreLoveBinding((LinearLayout) rootView, ivAvatar1, tvName1, ivAvatar2, tvName2, tvContent, feedLoveView, layoutMoreLove);
        }
        // getResourceName gives the full package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
