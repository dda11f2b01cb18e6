/*
 * Binds item_privilege, a LinearLayout root with tvTitle and tvDesc TextViews. inflate creates the
 * page and hands it to bind, which checks the ids from a table and builds the holder once every
 * child is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/**
 * One VIP privilege page of the banner (layout item_privilege).
 */
public final class ItemPrivilegeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDesc;

    private ItemPrivilegeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only. The explicit addView below needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrivilegeBinding bind(@NonNull View rootView) {
        // Index 0 feeds tvTitle and index 1 feeds tvDesc in the constructor call, so reordering
        // ids would swap the fields without a compile error.
        int[] ids = {R.id.tv_title, R.id.tv_desc};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first miss throws at once, so if both are absent the message names tv_title.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each plain View is cast, and a child that is not a TextView throws ClassCastException
        // here.
        return new ItemPrivilegeBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1]);
    }
}
