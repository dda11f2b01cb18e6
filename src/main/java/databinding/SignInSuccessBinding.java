/*
 * Binds the dialog_sign_in_success layout: title, gold image, subtitle and bottom text under a
 * LinearLayout root. Both inflate overloads end in bind, so every entry point applies the same
 * checks. bind resolves the four children in order and returns a binding only when none is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** View binding for R.layout.dialog_sign_in_success. */
public final class SignInSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvBottom;

  private SignInSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivGold, @NonNull TextView tvSubTitle, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivGold = ivGold;
    this.tvSubTitle = tvSubTitle;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflating with attach false. Inflating with attach
    // true would return parent instead of this layout's root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sign_in_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInSuccessBinding bind(@NonNull View rootView) {
    // Every lookup stores its id first, so breaking out of missingId leaves id pointing at the
    // absent view for the message below.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ivGold;
      // A view found under ivGold that is not an ImageView fails here with ClassCastException, not
      // with the missing-view error.
      ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }
      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }
      return new SignInSuccessBinding((LinearLayout) rootView, tvTitle, ivGold, tvSubTitle, tvBottom);
    }
    // getResourceName gives the full package:type/name form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
