/*
 * Binds a merge layout whose children are inflated straight into a host group, so the host itself
 * is the binding's root. inflate attaches the layout to the parent, then runs bind on that parent.
 * bind finds the refresh layout, list, empty text and included error page in that order. The
 * included page is bound by LayoutReloadBinding, so its retry text is reachable as
 * emptyLayout.reloadView.
 */
package el;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yunzhimemg.chuai.R;

/**
 * Binding of the refresh_empty layout (a merge layout), inflated by RefreshEmptyRecyclerView into
 * itself: the refreshable list, the built-in empty text and the network-error page.
 */
public final class RefreshEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LayoutReloadBinding emptyLayout;

  private RefreshEmptyBinding(@NonNull View rootView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyTv,
      @NonNull LayoutReloadBinding emptyLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyTv = emptyTv;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshEmptyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own and can only be inflated into an existing group, so a
    // null parent is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent, which a merge layout requires. The children
    // land inside the parent, so the parent is what gets bound.
    inflater.inflate(R.layout.refresh_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static RefreshEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks each lookup, so a break names the first missing view. For example, a missing
      // recycler_view stops the search there, and empty_tv is never looked for.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // empty_layout is the included page's root. LayoutReloadBinding.bind throws its own
      // exception if reload_view is absent inside it.
      LayoutReloadBinding binding_emptyLayout = LayoutReloadBinding.bind(emptyLayout);
      return new RefreshEmptyBinding(rootView, refreshLayout, recyclerView, emptyTv,
          binding_emptyLayout);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
