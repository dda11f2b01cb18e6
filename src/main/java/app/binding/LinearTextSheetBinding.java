/*
 * Wraps an inflated LinearLayout and its one TextView so callers use fields instead of lookups.
 * Views come from inflate, which inflates, optionally attaches and binds, or from a direct call to
 * bind. bind throws a NullPointerException naming the id when the TextView is absent, and
 * otherwise returns a holder with both views set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/** Layout binding for: ca_com_chuai_ai_mrdrxa0_activity_xskpdi8.xml */
public final class LinearTextSheetBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView label;

  public LinearTextSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextSheetBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tv_text_uzxbmk;
    // Searches beneath rootView for the TextView's id; a null result means the layout does not
    // contain it.
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new LinearTextSheetBinding((LinearLayout) rootView, label);
  }

  @NonNull
  public static LinearTextSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearTextSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; the if below handles it so bind always gets the
    // layout root.
    View root = inflater.inflate(R.layout.ca_com_chuai_ai_mrdrxa0_activity_xskpdi8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
