/*
 * Binds an already inflated intimacy_explain tree. There is no inflate method, so callers inflate
 * the layout themselves and pass the root to bind, which requires one child, btn_close, and a
 * LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** The intimacy explanation popup (layout intimacy_explain): its close button. */
public final class IntimacyExplainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnClose;

    private IntimacyExplainBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose) {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntimacyExplainBinding bind(@NonNull View rootView) {
        // btn_close is typed as a TextView here, so the layout must declare it with TextView or a
        // subclass, or this assignment throws ClassCastException.
        TextView btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_close));
        }
        return new IntimacyExplainBinding((LinearLayout) rootView, btnClose);
    }
}
