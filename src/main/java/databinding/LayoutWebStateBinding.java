/*
 * Binds layout_web_state, whose root LinearLayout is the only bound view. bind casts the root and
 * stores it as both rootView and llState, so the two always refer to the same object and no child
 * lookup takes place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yunzhimemg.chuai.R;

/**
 * Binding of layout_web_state (the web popup's load-error notice; the root is the state view),
 * included by dialog_web under the id layout_state.
 */
public final class LayoutWebStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llState;

    private LayoutWebStateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llState) {
        this.rootView = rootView;
        this.llState = llState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWebStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; when attachToParent is true it must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.layout_web_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWebStateBinding bind(@NonNull View rootView) {
        // The explicit check is the only guard here, since a null root would otherwise pass the
        // cast unnoticed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout llState = (LinearLayout) rootView;
        return new LayoutWebStateBinding(llState, llState);
    }
}
