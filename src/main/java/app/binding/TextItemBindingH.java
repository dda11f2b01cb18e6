/*
 * Keeps typed references to a LinearLayout root and its one required TextView. Trees come from
 * inflate, which calls bind afterwards, or are passed straight to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yunzhimemg.chuai.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout ca_com_chuai_ai_aetydcb28_activity_qctjwh7.
 */
public final class TextItemBindingH implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView tvText;

  public TextItemBindingH(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull TextView tvText) {
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static TextItemBindingH bind(@androidx.annotation.NonNull View view) {
    // findChildViewById returns null for an id no descendant has, and this check turns that into
    // an error naming the id.
    TextView tvText = ViewBindings.findChildViewById(view, R.id.tv_text_rdtfwa);
    if (tvText == null) {
      String missingId = view.getResources().getResourceName(R.id.tv_text_rdtfwa);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This cast requires the root view to be a LinearLayout; any other type makes it throw.
    return new TextItemBindingH((LinearLayout) view, tvText);
  }

  @androidx.annotation.NonNull
  public static TextItemBindingH inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TextItemBindingH inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root's layout parameters match it. The addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ca_com_chuai_ai_aetydcb28_activity_qctjwh7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
