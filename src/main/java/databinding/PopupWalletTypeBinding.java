/*
 * Binds the popup_top layout: a LinearLayout root holding one required RecyclerView, rv_list. bind
 * looks the list up by id and throws with its resource name if it is absent. Nothing here sets an
 * adapter or layout manager; the caller configures rvList after binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/**
 * The wallet's drop-down list popup (layout popup_top).
 */
public final class PopupWalletTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The RecyclerView is returned exactly as the layout defines it; no adapter or layout manager
     * is set in this class.
     */
    @NonNull
    public final RecyclerView rvList;

    private PopupWalletTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWalletTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWalletTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; with attachToParent set to true the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.popup_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWalletTypeBinding bind(@NonNull View rootView) {
        // A single-id array run through the shared loop; index 0 is the list used below.
        int[] ids = {R.id.rv_list};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Casts assume a LinearLayout root and a RecyclerView at rv_list, and throw
        // ClassCastException otherwise.
        return new PopupWalletTypeBinding((LinearLayout) rootView, (RecyclerView) views[0]);
    }
}
