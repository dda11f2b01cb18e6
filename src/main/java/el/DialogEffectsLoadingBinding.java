/*
 * Wraps the root of dialog_effects_loading without looking up any child, so bind never throws the
 * missing-view error. It only requires the root to be a FrameLayout; otherwise the cast throws
 * ClassCastException.
 */
package el;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The effects loading popup (layout dialog_effects_loading): a spinner only. */
public final class DialogEffectsLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private DialogEffectsLoadingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEffectsLoadingBinding bind(@NonNull View rootView) {
        return new DialogEffectsLoadingBinding((FrameLayout) rootView);
    }
}
