/*
 * Holds the views of sign_item: day label, icon, amount text and signed mark inside a FrameLayout.
 * Cells are made with inflate, which always hands the root to bind. bind looks up the four ids in
 * order and either returns a complete binding or throws for the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** View binding for R.layout.sign_item. */
public final class SignItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ImageView ivSigned;

  private SignItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDay, @NonNull ImageView ivIcon, @NonNull TextView tvNum, @NonNull ImageView ivSigned) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.ivIcon = ivIcon;
    this.tvNum = tvNum;
    this.ivSigned = ivSigned;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params, so the caller
    // supplies sizing when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params. Attaching is done separately
    // so that bind gets this layout's root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. A null result breaks out of missingId, and the code after the
    // block reports that id.
    int id;
    missingId: {
      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }
      id = R.id.ivSigned;
      ImageView ivSigned = ViewBindings.findChildViewById(rootView, id);
      if (ivSigned == null) {
        break missingId;
      }
      // Reached only after all four views were found. The root must be a FrameLayout or the cast
      // throws.
      return new SignItemBinding((FrameLayout) rootView, tvDay, ivIcon, tvNum, ivSigned);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
