/*
 * Inflates the chat_detail layout and binds its views into final fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind. bind looks up each required child
 * by id in a fixed order and builds the instance only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id that was not found. The root also serves as
 * the header layout, because bind passes the cast root for both of those constructor slots.
 * Instances hold no other state and do not change after construction.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ChatDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind fills this with the root layout itself, not with a separately looked-up child, so it
     * refers to the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView countText;

    /**
     * Stores the views exactly as given and performs no checks, so callers other than bind must
     * supply non-null views themselves.
     */
    public ChatDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull ConstraintLayout footerLayout,
            @NonNull ImageView avatarImage,
            @NonNull ImageView badgeImage,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView nameText,
            @NonNull TextView timeText,
            @NonNull TextView contentText,
            @NonNull TextView statusText,
            @NonNull ImageView iconImage,
            @NonNull TextView countText) {

        this.rootView = rootView;

        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;

        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.statusText = statusText;
        this.iconImage = iconImage;
        this.countText = countText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatDetailBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment is always false here and is handled by the explicit addView below, so the
        // view is added at most once.
        View view = inflater.inflate(R.layout.chat_detail, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChatDetailBinding bind(@NonNull View rootView) {
        // Each step writes the id before its lookup, so after a break this variable holds exactly
        // the id that was missing.
        int id;

        // A failed lookup jumps straight to the error path after this labeled block and skips
        // construction. Reaching the return means all eleven lookups found a view.
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException rather than the missing-id error.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.body_layout;
            // findChildViewById searches the views below the root for this id and returns null
            // when none matches, which is the only failure each step checks for.
            ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            id = R.id.footer_layout;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            id = R.id.avatar_icon;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.badge_image;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.time_text;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.content_text;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
            if (unreadCount == null) {
                break missingId;
            }

            // rootLayout goes into both the rootView and headerLayout slots; every other argument
            // follows the constructor's parameter order.
            return new ChatDetailBinding(
                    rootLayout,
                    rootLayout,
                    body,
                    footer,
                    avatar,
                    badge,
                    listView,
                    name,
                    time,
                    content,
                    status,
                    statusIcon,
                    unreadCount);
        }
        // Example: if every view except count_text is present, id still holds R.id.count_text
        // after the break, and its resource name ends up in the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
