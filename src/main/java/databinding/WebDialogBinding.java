/*
 * Binds dialog_web, whose root must be a FrameLayout, to the close button, a progress bar, the
 * WebView from com.tencent.smtt.sdk and a nested binding for the load-state layout. Only the
 * three-argument inflate exists, and it hands the root to bind. bind finds the views in order and
 * builds the nested binding as soon as its container is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;
import com.yunzhimemg.chuai.R;

/**
 * Binding of dialog_web (the web popup, WebDialog): the web view, its loading bar, its load-error
 * notice and the close button.
 */
public final class WebDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final LayoutWebStateBinding layoutState;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    private WebDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
            @NonNull LayoutWebStateBinding layoutState, @NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.layoutState = layoutState;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. It is attached below when requested, and must
        // then be non-null.
        View root = inflater.inflate(R.layout.dialog_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebDialogBinding bind(@NonNull View rootView) {
        // id starts on btn_close before the block, so the first lookup can break with it already
        // set. Each later step updates id before searching.
        int id = R.id.btn_close;
        missing:
        {
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) break missing;
            id = R.id.layout_state;
            View layoutState = ViewBindings.findChildViewById(rootView, id);
            if (layoutState == null) break missing;
            // The nested bind runs before progress_bar and web_view are looked up. A view missing
            // inside layout_state is therefore reported by LayoutWebStateBinding before any later
            // id here is checked.
            LayoutWebStateBinding bindingLayoutState = LayoutWebStateBinding.bind(layoutState);
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missing;
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missing;
            return new WebDialogBinding((FrameLayout) rootView, btnClose, bindingLayoutState, progressBar,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
