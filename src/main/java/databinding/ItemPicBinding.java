/*
 * Wraps item_pic, a FrameLayout root holding the ImageView photoIv. Each inflate overload ends in
 * bind, which finds photo_iv by id and returns the holder, or throws a NullPointerException naming
 * the id.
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

/** One picture of a picture list (layout item_pic). */
public final class ItemPicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView photoIv;

    private ItemPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoIv) {
        this.rootView = rootView;
        this.photoIv = photoIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps parent for layout params only. When attachToParent is true, the
        // explicit addView needs a non-null parent.
        View root = inflater.inflate(R.layout.item_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPicBinding bind(@NonNull View rootView) {
        int id;
        // The break skips the return and reaches the throw with id still set to photo_iv, so the
        // message ends in id/photo_iv.
        missing:
        {
            id = R.id.photo_iv;
            ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
            if (photoIv == null) break missing;
            // The cast throws ClassCastException unless the root is a FrameLayout.
            return new ItemPicBinding((FrameLayout) rootView, photoIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
