/*
 * Inflates or wraps the commend_list layout, a FrameLayout root around one
 * RefreshEmptyRecyclerView. The inflate overloads build the view and delegate to bind, which
 * confirms pageLoadView exists before building the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import res.R;

/** View binding for R.layout.commend_list. */
public final class CommendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshEmptyRecyclerView pageLoadView;

  private CommendListBinding(@NonNull FrameLayout rootView, @NonNull RefreshEmptyRecyclerView pageLoadView) {
    this.rootView = rootView;
    this.pageLoadView = pageLoadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here, because attachToRoot is false.
    // Attaching happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.commend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommendListBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block is used even for one lookup; breaking out leaves id at R.id.pageLoadView for
    // the error message.
    missingId: {
      id = R.id.pageLoadView;
      RefreshEmptyRecyclerView pageLoadView = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadView == null) {
        break missingId;
      }
      // Only reached once pageLoadView is non-null; the root must be a FrameLayout or the cast
      // throws.
      return new CommendListBinding((FrameLayout) rootView, pageLoadView);
    }
    // Builds the thrown message from the resource name of the id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
