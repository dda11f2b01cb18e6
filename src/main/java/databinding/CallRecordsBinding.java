/*
 * Binds the call records layout under a FrameLayout root. The root holds a SmartRefreshLayout, a
 * RecyclerView, an empty-state LinearLayout with a contacts button, and an included retry layout.
 * bind finds the four plain views in order, then finds the include's root and wraps it in a
 * LayoutHomeRetryBinding, so callers reach the retry views through errorLayout. Any missing view
 * ends the labeled block and throws with that view's ID.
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

/** View binding for R.layout.call_records. */
public final class CallRecordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * emptyView and errorLayout are separate views, and this binding sets no visibility on them or
   * on the list.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView contactsButton;

  /**
   * A nested binding rather than a View, built from the included layout's root found under
   * R.id.errorLayout.
   */
  @NonNull
  public final LayoutHomeRetryBinding errorLayout;

  private CallRecordsBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyView, @NonNull TextView contactsButton, @NonNull LayoutHomeRetryBinding errorLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.contactsButton = contactsButton;
    this.errorLayout = errorLayout;
  }

  /**
   * Returns FrameLayout, matching the root type that bind casts to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallRecordsBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the message after the block names the first view that
    // failed.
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
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.contactsButton;
      TextView contactsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsButton == null) {
        break missingId;
      }
      id = R.id.errorLayout;
      // Looked up as a plain View because LayoutHomeRetryBinding binds the include, not this
      // class.
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      // Called only after the include is found, so its bind always gets a non-null view. The
      // result becomes the errorLayout field.
      LayoutHomeRetryBinding errorLayout = LayoutHomeRetryBinding.bind(errorLayoutView);
      // The cast requires the layout's root to be a FrameLayout.
      return new CallRecordsBinding((FrameLayout) rootView, refreshLayout, recyclerView, emptyView, contactsButton, errorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
