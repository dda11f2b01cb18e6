/*
 * Inflates or wraps the dialog_exit_chat_guide layout and holds typed references to one ImageView
 * and five TextViews under a LinearLayout root. The inflate overloads create the view tree and
 * pass it to bind. bind resolves the snake_case ids iv_avatar, tv_nickname, tv_info, tv_desc,
 * tv_cancel and tv_chat in that order, stores them in camelCase fields, and aborts at the first
 * one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/** The leave-chat guide (layout dialog_exit_chat_guide): the other user's avatar, name and line, cancel and chat. */
public final class DialogExitChatGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvChat;

    /**
     * Private; the six view arguments arrive from bind already resolved and non-null, in the same
     * order they were looked up.
     */
    private DialogExitChatGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvInfo, @NonNull TextView tvDesc, @NonNull TextView tvCancel, @NonNull TextView tvChat) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvInfo = tvInfo;
        this.tvDesc = tvDesc;
        this.tvCancel = tvCancel;
        this.tvChat = tvChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout given to bind, typed narrower than View so callers need no
        // cast.
        return rootView;
    }

    @NonNull
    public static DialogExitChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root keeps only the layout params declared in
        // its own layout.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitChatGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false makes inflate return the layout root itself. The manual
        // addView below needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_exit_chat_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitChatGuideBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first missing child. If iv_avatar through tv_desc are present but
        // tv_cancel is not, id is left at R.id.tv_cancel, that name appears in the error, and
        // tv_chat is not searched.
        missing:
        {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missing;
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) break missing;
            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) break missing;
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missing;
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) break missing;
            id = R.id.tv_chat;
            TextView tvChat = ViewBindings.findChildViewById(rootView, id);
            if (tvChat == null) break missing;
            // Only reachable after all six lookups succeed. The root cast assumes a LinearLayout
            // and throws ClassCastException for any other root type.
            return new DialogExitChatGuideBinding((LinearLayout) rootView, ivAvatar, tvNickname, tvInfo, tvDesc, tvCancel, tvChat);
        }
        // Resolves the numeric id into its full resource name so the message identifies which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
