/*
 * Binds the image_popup layout into three required views over a ConstraintLayout root: two
 * ImageViews and a TextView. inflate hands the new tree to bind, which looks the views up in the
 * order btn_close, btn_share, tv_pager. The first missing view is named in the thrown
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** The photo viewer's controls (layout image_popup): page label, heart and close. */
public final class ImagePopupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final TextView tvPager;

    private ImagePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnShare, @NonNull TextView tvPager) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnShare = btnShare;
        this.tvPager = tvPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root keeps no layout parameters from its XML, so code that adds it
        // to a window or container must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent's type but never attaching here keeps the returned view as
        // the layout's root, which bind then casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.image_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePopupBinding bind(@NonNull View rootView) {
        int id;
        missing:
        {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) break missing;
            id = R.id.btn_share;
            ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) break missing;
            id = R.id.tv_pager;
            TextView tvPager = ViewBindings.findChildViewById(rootView, id);
            if (tvPager == null) break missing;
            // Reached only when all three lookups returned non-null views, which the constructor's
            // @NonNull parameters rely on.
            return new ImagePopupBinding((ConstraintLayout) rootView, btnClose, btnShare, tvPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
