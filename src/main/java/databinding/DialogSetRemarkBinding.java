/*
 * Binds the remark setting layout: an EditText for the remark and a submit text under a
 * LinearLayout root. inflate builds the tree from dialog_set_remark and passes it to bind, which
 * requires both children and throws with the id of the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** Holds R.layout.dialog_set_remark: the remark input and its submit button. */
public final class DialogSetRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView btnSubmit;

  private DialogSetRemarkBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below only when asked and then needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.dialog_set_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetRemarkBinding bind(@NonNull View rootView) {
    int id;
    // id names the view being searched, so after a break it identifies the missing one, et_remark
    // being checked before btn_submit.
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Only reached when both views exist; the root must be a LinearLayout for this cast.
      return new DialogSetRemarkBinding((LinearLayout) rootView, etRemark, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
