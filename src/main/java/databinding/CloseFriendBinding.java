/*
 * Binds the close friend layout under a FrameLayout root: a refresh container, a list, an empty
 * view with a contacts button, and an included error layout. Both inflate overloads end in bind,
 * which checks the views in order inside a labeled block. It breaks at the first missing view and
 * throws with that view's ID. The include is found as a plain View and wrapped in a
 * LayoutHomeErrorBinding, so its children are reached through layoutError.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import res.R;

/** View binding for R.layout.close_friend. */
public final class CloseFriendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The smart refresh library's container; this binding only holds it and attaches no listeners.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView btnGoContacts;

  /**
   * Built in bind from the view with ID layoutError. It is a binding, so the error views are
   * reached through its own members.
   */
  @NonNull
  public final LayoutHomeErrorBinding layoutError;

  private CloseFriendBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout layoutEmpty, @NonNull TextView btnGoContacts, @NonNull LayoutHomeErrorBinding layoutError) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.layoutEmpty = layoutEmpty;
    this.btnGoContacts = btnGoContacts;
    this.layoutError = layoutError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach: the root comes back detached, without parent-generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the inflater still uses parent to
    // build LayoutParams. A null parent with true fails at addView.
    View root = inflater.inflate(R.layout.close_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseFriendBinding bind(@NonNull View rootView) {
    // Holds the ID under test. On a break it is the first ID not found, for example
    // R.id.layoutEmpty if only the empty view is absent.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      id = R.id.btnGoContacts;
      TextView btnGoContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnGoContacts == null) {
        break missingId;
      }
      id = R.id.layoutError;
      View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }
      // Reached only with a non-null include view, so the nested bind always receives a view.
      LayoutHomeErrorBinding layoutError = LayoutHomeErrorBinding.bind(layoutErrorView);
      // The cast requires the layout's root to be a FrameLayout.
      return new CloseFriendBinding((FrameLayout) rootView, refreshLayout, recyclerView, layoutEmpty, btnGoContacts, layoutError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
