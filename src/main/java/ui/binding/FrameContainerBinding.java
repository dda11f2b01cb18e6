/*
 * Wraps one FrameLayout inflated from R.layout.frame_container behind the ViewBinding interface.
 * inflate builds the view and passes it to bind. The layout has no children to look up, so bind
 * only checks the root and exposes it twice.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import res.R;

final public class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout content;

    public FrameContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false, so parent only supplies layout
        // parameters. The addView call below does any attaching, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.frame_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // content is the same object as rootView. A root that is not a FrameLayout fails here with
        // ClassCastException.
        FrameLayout content = (FrameLayout) rootView;

        return new FrameContainerBinding((FrameLayout) rootView, content);
    }
}
