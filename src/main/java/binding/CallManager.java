/*
 * Binds the activity_splash layout, whose root must be a FrameLayout, and exposes only that root.
 * Both inflate overloads build the view tree and pass it to bind, which wraps the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yunzhimemg.chuai.R;

/**
 * The launch screen's binding (layout activity_splash): its root only.
 */
public final class CallManager implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private CallManager(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallManager inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so no parent is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallManager inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached first, with parent only supplying layout params; attaching, if
        // asked, happens next.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallManager bind(@NonNull View rootView) {
        // A root that is not a FrameLayout throws ClassCastException here.
        return new CallManager((FrameLayout) rootView);
    }
}
