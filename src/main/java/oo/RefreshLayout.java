/*
 * Binds an already inflated tree whose root is itself the card. Only the close icon, confirm
 * button and text are looked up, in that order. The first one absent ends the lookup with an
 * exception naming its id. The result holds the root twice, once as getRoot and once as
 * cardLayout.
 */
package oo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The login protocol dialog's binding (layout dialog_login_protocol): its card (the root), the
 * close icon, the text and the confirm button.
 */
public final class RefreshLayout implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView contentTv;

    private RefreshLayout(@NonNull LinearLayout rootView, @NonNull LinearLayout cardLayout,
            @NonNull ImageView closeIv, @NonNull TextView confirmBtn, @NonNull TextView contentTv) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.closeIv = closeIv;
        this.confirmBtn = confirmBtn;
        this.contentTv = contentTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshLayout bind(@NonNull View rootView) {
        // id is moved forward before each lookup, so after a break it holds the id that was not
        // found.
        int id = R.id.close_iv;
        missing:
        {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any id is checked. cardLayout and rootView end up as the
            // same object.
            LinearLayout cardLayout = (LinearLayout) rootView;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) break missing;
            id = R.id.confirm_btn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) break missing;
            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) break missing;
            return new RefreshLayout((LinearLayout) rootView, cardLayout, closeIv, confirmBtn, contentTv);
        }
        // Example: a tree with close_iv but no confirm_btn stops at the second lookup. id is then
        // confirm_btn, and the NullPointerException message ends in that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
