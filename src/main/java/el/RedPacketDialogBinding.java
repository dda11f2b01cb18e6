/*
 * Binds the reward popup's views. inflate creates the tree detached, adds it to a parent only on
 * request, then passes the root to bind. bind fetches the title, icon, amount and open button in
 * that order and throws on the first one missing. The root FrameLayout is exposed twice, as
 * getRoot and as relayView, so callers can treat the whole packet as one view.
 */
package el;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** The task reward popup's binding (layout red_packet_dialog): the whole packet (relayView), title, icon, amount and open button. */
public final class RedPacketDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /** The root: the whole packet (it has an id of its own). */
    @NonNull
    public final FrameLayout relayView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivGold;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView btnOpen;

    private RedPacketDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivGold, @NonNull TextView tvAmount, @NonNull TextView btnOpen) {
        this.rootView = rootView;
        // relayView is never looked up. It is the root, which findChildViewById does not return,
        // so both fields hold the same FrameLayout.
        this.relayView = rootView;
        this.tvTitle = tvTitle;
        this.ivGold = ivGold;
        this.tvAmount = tvAmount;
        this.btnOpen = btnOpen;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams; the caller places
        // the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedPacketDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.red_packet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketDialogBinding bind(@NonNull View rootView) {
        // id always holds the id being searched, so a break leaves it naming the first missing
        // view. For example, with tvTitle present but ivGold absent, the exception names ivGold
        // and the later views are never searched.
        int id;
        missing:
        {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missing;
            id = R.id.ivGold;
            ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
            if (ivGold == null) break missing;
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) break missing;
            id = R.id.btnOpen;
            TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) break missing;
            // Reached only when all four views exist. The root must be a FrameLayout for this
            // cast.
            return new RedPacketDialogBinding((FrameLayout) rootView, tvTitle, ivGold, tvAmount, btnOpen);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
