/*
 * Wraps the user home screen's root FrameLayout, which has no bound children, so the only entry
 * point is inflate.
 */
package homebinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yunzhimemg.chuai.R;

/** The user home screen (layout user_home), which has no views of its own. */
public final class UserHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private UserHomeBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout attributes get no LayoutParams. The root
        // must be a FrameLayout, or this cast throws.
        return new UserHomeBinding((FrameLayout) inflater.inflate(R.layout.user_home, null, false));
    }
}
