/*
 * Binds the video_banner layout so its player and its first-frame image are reachable as typed
 * fields. inflate creates the tree and passes its root to bind, which requires both views. Unlike
 * ItemBannerBinding, it looks up the player before the image and has no play marks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.yunzhimemg.chuai.R;

/** A video page of the full-screen profile viewer (layout video_banner): the player over its first frame. */
public final class VideoBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final ImageView ivVideoFirst;

    private VideoBannerBinding(@NonNull FrameLayout rootView, @NonNull StyledPlayerView playerView, @NonNull ImageView ivVideoFirst) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.ivVideoFirst = ivVideoFirst;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent;
        // attachToParent then adds it with addView.
        View root = inflater.inflate(R.layout.video_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoBannerBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still set to that view; if both views are absent, only
        // player_view is reported, since it is checked first.
        missing:
        {
            id = R.id.player_view;
            StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) break missing;
            id = R.id.iv_video_first;
            ImageView ivVideoFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoFirst == null) break missing;
            // rootView must be a FrameLayout, or this cast throws.
            return new VideoBannerBinding((FrameLayout) rootView, playerView, ivVideoFirst);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
