/*
 * Turns the dialog_sign layout into a binding holding the layoutFemale container and the tvSign
 * and tvEarn texts. inflate builds the tree, and bind looks each child up by id in that order. It
 * constructs the binding only when all three exist; otherwise it throws, naming the first missing
 * one.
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

/** View binding for R.layout.dialog_sign. */
public final class SignDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFemale;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvEarn;

  private SignDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutFemale, @NonNull TextView tvSign, @NonNull TextView tvEarn) {
    this.rootView = rootView;
    this.layoutFemale = layoutFemale;
    this.tvSign = tvSign;
    this.tvEarn = tvEarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned root equal to the layout root,
    // which bind needs. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDialogBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup, so after a break it names the view that was missing. For
    // example, if tvSign is absent, the message names tvSign even though layoutFemale was found.
    int id;
    missingId: {
      id = R.id.layoutFemale;
      LinearLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }
      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }
      id = R.id.tvEarn;
      TextView tvEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvEarn == null) {
        break missingId;
      }
      // The root cast requires the layout's top element to be a LinearLayout.
      return new SignDialogBinding((LinearLayout) rootView, layoutFemale, tvSign, tvEarn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
