/*
 * Binds the dialog_friend_call sheet: price text, video guide text, tip title and call button
 * under a LinearLayout root. inflate creates the view tree and hands the root to bind. bind
 * resolves the four children in a fixed order and constructs a UserSession only if all are
 * present; otherwise it throws with the first missing id.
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

/** The call-price sheet (layout dialog_friend_call): price, video guide, the anti-fraud tip and the call button. */
public final class UserSession implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvVideGuide;

    @NonNull
    public final TextView tvTipTitle;

    @NonNull
    public final TextView btnCall;

    private UserSession(@NonNull LinearLayout rootView, @NonNull TextView tvPrice, @NonNull TextView tvVideGuide, @NonNull TextView tvTipTitle, @NonNull TextView btnCall) {
        this.rootView = rootView;
        this.tvPrice = tvPrice;
        this.tvVideGuide = tvVideGuide;
        this.tvTipTitle = tvTipTitle;
        this.btnCall = btnCall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserSession inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes have no parent to build params from, so
        // whoever adds it sets its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserSession inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards keeps the value passed to bind equal to this
        // layout's root. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_friend_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserSession bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so whichever check breaks out of missing leaves id
        // naming that view. For example, a layout without tv_tip_title throws naming tv_tip_title
        // after tv_price and tv_vide_guide were found.
        int id;
        missing:
        {
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) break missing;
            id = R.id.tv_vide_guide;
            TextView tvVideGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvVideGuide == null) break missing;
            id = R.id.tv_tip_title;
            TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTitle == null) break missing;
            id = R.id.btn_call;
            TextView btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) break missing;
            // Reached only when all four lookups succeeded. The root must be a LinearLayout for
            // the cast.
            return new UserSession((LinearLayout) rootView, tvPrice, tvVideGuide, tvTipTitle, btnCall);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
