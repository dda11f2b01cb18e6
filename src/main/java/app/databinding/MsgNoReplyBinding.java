/*
 * Binds the msg_no_reply screen layout, giving the screen code its title bar, its pull-to-refresh
 * container, its list and its empty-state text as typed fields. inflate passes the inflated root
 * to bind, and bind finds each child below that root. It throws if any child is absent, so any
 * binding that exists holds all four views. getRoot returns the LinearLayout that contains them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import res.R;

/** The unreplied-messages screen's binding (layout msg_no_reply): title bar, the list and its empty text. */
public final class MsgNoReplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    private MsgNoReplyBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBar titleBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgNoReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgNoReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view stays the layout root; parent, when given,
        // only supplies layout params, and attachToParent adds the root afterwards.
        View root = inflater.inflate(R.layout.msg_no_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgNoReplyBinding bind(@NonNull View rootView) {
        // bind checks titleBar, refreshLayout, recyclerView and emptyView in that order; a break
        // leaves id pointing at the first one that is missing.
        int id;
        missing:
        {
            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) break missing;
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missing;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missing;
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) break missing;
            return new MsgNoReplyBinding((LinearLayout) rootView, titleBar, refreshLayout, recyclerView, emptyView);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message shows the id's name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
