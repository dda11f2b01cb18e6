/*
 * Wraps one inflated avatar wall cell, holding its root FrameLayout and the iv_head ImageView.
 * Both inflate overloads inflate detached and add the root to the parent themselves only when
 * asked. They then hand the view to bind, which looks up the image and throws with the missing
 * resource's name when it is absent.
 */
package app.login.databinding;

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

/** One picture of the avatar wall (layout item_avatar). */
public final class ItemAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivHead;

    private ItemAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHead) {
        this.rootView = rootView;
        this.ivHead = ivHead;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the layout its params from parent, while the add
        // is done below; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAvatarBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets the failed lookup break out to the shared error path, with id
        // still holding the resource that was looked for.
        missing:
        {
            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) break missing;
            // The cast requires the layout's root to be a FrameLayout; any other root throws
            // ClassCastException here.
            return new ItemAvatarBinding((FrameLayout) rootView, ivHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
