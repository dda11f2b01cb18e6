/*
 * Binds layout_home_error, a LinearLayout that holds one required TextView, btnRetry. inflate
 * creates the tree and bind looks the button up by id, throwing a NullPointerException that names
 * the id when the button is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** View binding for R.layout.layout_home_error. */
public final class LayoutHomeErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetry;

  private LayoutHomeErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout and id constants come from res.R. The parent gives layout params only, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeErrorBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the not-found case break out to the shared error path below instead
    // of returning.
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new LayoutHomeErrorBinding((LinearLayout) rootView, btnRetry);
    }
    // getResourceName returns the package:type/entry form, so the message identifies the exact id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
