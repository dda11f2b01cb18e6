/*
 * Binds an already inflated view tree. bind looks up each required child by id and stops at the
 * first one that is absent, throwing an exception that names it. Otherwise it wraps the root and
 * the three TextViews. There is no inflate method, so the caller inflates the layout and passes
 * its root.
 */
package oo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The consent dialog's binding (layout dialog_user_protocol): its text and its two buttons.
 */
public final class CallManager implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agreeBtn;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView disagreeBtn;

    private CallManager(@NonNull LinearLayout rootView, @NonNull TextView agreeBtn, @NonNull TextView contentTv,
            @NonNull TextView disagreeBtn) {
        this.rootView = rootView;
        this.agreeBtn = agreeBtn;
        this.contentTv = contentTv;
        this.disagreeBtn = disagreeBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallManager bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the child
        // that was missing.
        int id = R.id.agree_btn;
        missing:
        {
            TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
            if (agreeBtn == null) break missing;
            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) break missing;
            id = R.id.disagree_btn;
            TextView disagreeBtn = ViewBindings.findChildViewById(rootView, id);
            if (disagreeBtn == null) break missing;
            // The root is cast to LinearLayout only after all three lookups succeed. Any other
            // root type throws ClassCastException here.
            return new CallManager((LinearLayout) rootView, agreeBtn, contentTv, disagreeBtn);
        }
        // getResourceName returns the full resource name. A missing content_tv therefore gives a
        // message ending in id/content_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
