/*
 * Binds the hometown dialog layout: a LinearLayout root with two LinearLayout children found by
 * llCancel and llEdit. inflate builds the tree and forwards it to bind, which throws if either
 * child is absent, so both fields are non-null on a returned binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** View binding for R.layout.dialog_hometown. */
public final class DialogHometownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llEdit;

  private DialogHometownBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCancel, @NonNull LinearLayout llEdit) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llEdit = llEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHometownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHometownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added afterwards, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_hometown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHometownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go llCancel then llEdit, so if both are missing the error names llCancel.
      id = R.id.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }
      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }
      // The root itself is cast, so the layout's top element must be a LinearLayout.
      return new DialogHometownBinding((LinearLayout) rootView, llCancel, llEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
