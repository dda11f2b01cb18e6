/*
 * Builds a holder for item_photo_grid, a FrameLayout root with two ImageViews, photoIv and
 * ivVideo. inflate makes the tree, may add it to a parent, and passes it to bind. bind looks up
 * photo_iv and then iv_video, and returns the holder only when both exist.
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

/** One photo of a user's album grid (layout item_photo_grid): the photo and its video mark. */
public final class ItemPhotoGridBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView photoIv;

    @NonNull
    public final ImageView ivVideo;

    private ItemPhotoGridBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoIv, @NonNull ImageView ivVideo) {
        this.rootView = rootView;
        this.photoIv = photoIv;
        this.ivVideo = ivVideo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends only layout params, and attaching waits for the if below.
        View root = inflater.inflate(R.layout.item_photo_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoGridBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the error after the block names the first child not
        // found. If photo_iv is absent, iv_video is never searched.
        missing:
        {
            id = R.id.photo_iv;
            ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
            if (photoIv == null) break missing;
            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) break missing;
            // Both views have been found at this point; the cast throws ClassCastException if the
            // root is not a FrameLayout.
            return new ItemPhotoGridBinding((FrameLayout) rootView, photoIv, ivVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
