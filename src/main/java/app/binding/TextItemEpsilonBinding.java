/*
 * Binds a layout whose root must be a LinearLayout and which has to contain one TextView exposed
 * as text. Inflation through either factory leaves the view unattached until the optional addView,
 * and then bind finds the TextView by id. A missing TextView ends in a NullPointerException naming
 * the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding class for ca_com_chuai_ai_dhssedc55_activity_symfit19.xml.
 */
public final class TextItemEpsilonBinding implements ViewBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  public TextItemEpsilonBinding(@NonNull LinearLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextItemEpsilonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static TextItemEpsilonBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, when given, only supplies layout params. With attachToParent true it must be
      // non-null, since addView is called on it.
      View view = inflater.inflate(R.layout.ca_com_chuai_ai_dhssedc55_activity_symfit19, parent, false);
            if (attachToParent) {parent.addView(view);}

    return bind(view);
  }

  @NonNull
  public static TextItemEpsilonBinding bind(@NonNull View rootView) {
    TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_text_teurfj);
    // Stops here rather than building a binding whose text field would be null.
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_teurfj);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting requires the root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new TextItemEpsilonBinding((LinearLayout) rootView, text);
  }
}
