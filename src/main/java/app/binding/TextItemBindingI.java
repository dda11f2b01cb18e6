package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yunzhimemg.chuai.R;
import c4.c_2;
import c4.d_2;

/**
 * Binding for layout ca_com_chuai_ai_ocuovfc57_activity_yfphzh7.
 */
public final class TextItemBindingI implements c_2 {
  @g.o0_2
  public final LinearLayout root;

  @g.o0_2
  public final TextView tvText;

  public TextItemBindingI(@g.o0_2 LinearLayout root, @g.o0_2 TextView tvText) {
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @g.o0_2
  public LinearLayout getRoot() {
    return root;
  }

  @g.o0_2
  public static TextItemBindingI bind(@g.o0_2 View view) {
    // The lookup returns null when the layout has no view with this id, and binding fails at once
    // rather than later at first use.
    TextView tvText = d_2.a(view, R.ViewIds.tv_text_meiojy);
    if (tvText == null) {
      String missingId = view.getResources().getResourceName(R.ViewIds.tv_text_meiojy);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the given view is not a LinearLayout.
    return new TextItemBindingI((LinearLayout) view, tvText);
  }

  @g.o0_2
  public static TextItemBindingI inflate(@g.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @g.o0_2
  public static TextItemBindingI inflate(@g.o0_2 LayoutInflater inflater,
      @g.q0 ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view.
    View root = inflater.inflate(R.layout.ca_com_chuai_ai_ocuovfc57_activity_yfphzh7, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
