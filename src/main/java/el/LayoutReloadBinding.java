/*
 * Binds the reload page: inflate builds the view tree without attaching it, adds it to the parent
 * when asked, then passes the root to bind. bind looks up the one required child and throws if it
 * is absent. The binding keeps the root and the retry text, so callers need no lookups of their
 * own.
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
 * Binding of the layout_reload layout (the network-error page with its retry button), included by
 * refresh_empty under the id empty_layout.
 */
public final class LayoutReloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reloadView;

  private LayoutReloadBinding(@NonNull LinearLayout rootView, @NonNull TextView reloadView) {
    this.rootView = rootView;
    this.reloadView = reloadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply LayoutParams from the XML without
    // attaching. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReloadBinding bind(@NonNull View rootView) {
    int id = R.id.reload_view;
    TextView reloadView = ViewBindings.findChildViewById(rootView, id);
    if (reloadView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast unchecked, so only a LinearLayout root can be bound here.
    return new LayoutReloadBinding((LinearLayout) rootView, reloadView);
  }
}
