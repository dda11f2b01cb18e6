/*
 * Turns a fragment_store_recent_contact tree into a binding with two required views, a list and a
 * text. The inflate path and a direct bind share one lookup routine, so the rules for a missing
 * view are the same however the tree was obtained.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** View binding for R.layout.fragment_store_recent_contact. */
public final class FragmentStoreRecentContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final TextView tvEmpty;

  private FragmentStoreRecentContactBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvContact, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvContact = rvContact;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreRecentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself: a parent passed in only shapes the root's layout
    // parameters, and addView runs only when asked. This also means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreRecentContactBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and share id, so when both views are absent the exception
    // reports rvContact, since that lookup fails first.
    missingId: {
      id = R.id.rvContact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }
      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }
      return new FragmentStoreRecentContactBinding((FrameLayout) rootView, rvContact, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
