/*
 * Binds the item_user_pick layout. inflate builds the tree and hands it to bind, which resolves
 * the avatar, check and name children by id in that order and returns an immutable holder whose
 * root must be a LinearLayout. The first id that is not found aborts binding with a
 * NullPointerException naming that resource.
 */
package databinding;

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

/** One offered user in the batch-heart popup (layout item_user_pick): avatar, pick mark and name. */
public final class ItemUserPickBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvName;

    private ItemUserPickBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivCheck, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserPickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only contributes layout params; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_user_pick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserPickBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, after a break, it holds the id whose lookup
        // returned null.
        int id;
        missing:
        {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missing;
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) break missing;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missing;
            // Reached only when all three lookups succeed; the cast throws ClassCastException if
            // the root is some other view type.
            return new ItemUserPickBinding((LinearLayout) rootView, ivAvatar, ivCheck, tvName);
        }
        // Example: with iv_check absent, the avatar lookup succeeds, id becomes R.id.iv_check,
        // that lookup returns null and control breaks to here, so iv_check is reported and tv_name
        // is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
