/*
 * Binds the web container screen. inflate builds the tree detached, adds it to the parent on
 * request, and passes the root to bind. bind first binds the included error page through
 * LayoutWebErrorBinding, then finds the progress bar, title bar and web view. The root
 * RelativeLayout, the nested error binding and the three views are kept together. Callers reach
 * the error page's retry text as errorLayout.retryView.
 */
package el;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.tencent.smtt.sdk.WebView;
import com.yunzhimemg.chuai.R;

/**
 * Binding of web_translucent (the web container, /common/webTranslucent): the web view under the
 * title bar, the loading bar and the load-error page.
 */
public final class WebTranslucentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LayoutWebErrorBinding errorLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final WebView webView;

    private WebTranslucentBinding(@NonNull RelativeLayout rootView, @NonNull LayoutWebErrorBinding errorLayout,
            @NonNull ProgressBar progressBar, @NonNull BaseTitleBar titleBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebTranslucentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebTranslucentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. A true attachToParent needs it non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.web_translucent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebTranslucentBinding bind(@NonNull View rootView) {
        // id is set before the labelled block because the first lookup happens inside it. A break
        // must still find the id that was being searched.
        int id = R.id.error_layout;
        missing:
        {
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) break missing;
            // The nested bind runs before the progress bar is searched. A missing retry_view
            // therefore surfaces as the nested binding's exception, even if later views are also
            // absent.
            LayoutWebErrorBinding bindingErrorLayout = LayoutWebErrorBinding.bind(errorLayout);
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missing;
            id = R.id.title_bar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) break missing;
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missing;
            // Views are checked in the order error layout, progress bar, title bar, web view. The
            // root must be a RelativeLayout for this cast.
            return new WebTranslucentBinding((RelativeLayout) rootView, bindingErrorLayout, progressBar,
                    titleBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
