/*
 * Binds a vertical menu of six text actions. inflate builds the tree detached, adds it to a parent
 * on request, and passes it to bind. bind looks up the six texts in a fixed order and stores them
 * as text1 to text6. Any missing id throws with its resource name. Callers wire each action's
 * click through these fields.
 */
package imbinding;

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

/** Holds R.layout.bubble_linear_text: the conversation actions (block, profile, pin, remark, report, cancel). */
public final class BubbleLinearTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  private BubbleLinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleLinearTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleLinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bubble_linear_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleLinearTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are mixed in form (text_1, text2, text_3, text4) and must match the layout
      // exactly, or bind throws.
      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // text5 and text6 come from report and clear_bubble, not from ids named after them. The
      // constructor takes the six texts in the order of these lookups.
      id = R.id.report;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.clear_bubble;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      return new BubbleLinearTextBinding((LinearLayout) rootView, text1, text2, text3, text4, text5, text6);
    }
    // getResourceName gives the id's package:type/name form, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
