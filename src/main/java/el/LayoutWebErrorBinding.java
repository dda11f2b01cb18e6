/*
 * Binds the web load-error page. inflate creates the tree detached, adds it to the parent on
 * request, then hands it to bind. bind requires the retry text below the root and treats the root
 * itself as the error container. Because bind takes any view, WebTranslucentBinding reuses it on
 * the included error layout it finds in its own tree.
 */
package el;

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
 * Binding of layout_web_error (the web container's load-error page with its retry button; the root
 * is the error container), included by web_translucent under the id error_layout.
 */
public final class LayoutWebErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final TextView retryView;

    private LayoutWebErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorContainer,
            @NonNull TextView retryView) {
        this.rootView = rootView;
        this.errorContainer = errorContainer;
        this.retryView = retryView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWebErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the parent only supplies LayoutParams. Attaching happens below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_web_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWebErrorBinding bind(@NonNull View rootView) {
        int id = R.id.retry_view;
        TextView retryView = ViewBindings.findChildViewById(rootView, id);
        if (retryView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // findChildViewById searches only below the root, so the container, being the root itself,
        // is taken by casting. rootView and errorContainer are therefore one and the same object.
        LinearLayout errorContainer = (LinearLayout) rootView;
        return new LayoutWebErrorBinding(errorContainer, errorContainer, retryView);
    }
}
