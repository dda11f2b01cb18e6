/*
 * Binds the item_banner page so a banner adapter can reach its still image, its video player and
 * its two play marks as typed fields. inflate builds the view tree and hands its root to bind;
 * bind looks up the four children in a fixed order and either returns a binding holding all of
 * them or throws. The binding holds only these view references and keeps no other state.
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

/** One page of the profile banner (layout item_banner): the image or first frame, the player, the play marks. */
public final class ItemBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivVideoFirst;

    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final ImageView ivControl;

    @NonNull
    public final ImageView ivVideoPlay;

    private ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVideoFirst, @NonNull StyledPlayerView playerView, @NonNull ImageView ivControl, @NonNull ImageView ivVideoPlay) {
        this.rootView = rootView;
        this.ivVideoFirst = ivVideoFirst;
        this.playerView = playerView;
        this.ivControl = ivControl;
        this.ivVideoPlay = ivVideoPlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup returns null and breaks out of
        // the block, the code after it names exactly that view; a layout without iv_control, for
        // example, stops at the third lookup and reports iv_control.
        int id;
        missing:
        {
            id = R.id.iv_video_first;
            ImageView ivVideoFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoFirst == null) break missing;
            id = R.id.player_view;
            StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) break missing;
            id = R.id.iv_control;
            ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
            if (ivControl == null) break missing;
            id = R.id.iv_video_play;
            ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoPlay == null) break missing;
            // Reached only when all four lookups succeeded; the root is cast to FrameLayout, so a
            // layout with another root type throws a ClassCastException here.
            return new ItemBannerBinding((FrameLayout) rootView, ivVideoFirst, playerView, ivControl, ivVideoPlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
