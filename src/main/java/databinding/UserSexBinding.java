/*
 * Ties the user_sex views to a caller's view. inflate puts the layout's children straight into the
 * given parent and then binds that same parent, so getRoot returns the caller's view rather than a
 * new one. bind only checks that ageText is somewhere under the root, and fails with that id's
 * resource name if it is not.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * Binding of the user_sex layout (a merge layout), inflated by UserSexView into itself.
 */
public final class UserSexBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ageText;

  private UserSexBinding(@NonNull View rootView, @NonNull TextView ageText) {
    this.rootView = rootView;
    this.ageText = ageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSexBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent at once, which is why bind(parent)
    // can then find ageText under it.
    inflater.inflate(R.layout.user_sex, parent);
    return bind(parent);
  }

  @NonNull
  public static UserSexBinding bind(@NonNull View rootView) {
    int id = R.id.ageText;
    TextView ageText = ViewBindings.findChildViewById(rootView, id);
    if (ageText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new UserSexBinding(rootView, ageText);
  }
}
