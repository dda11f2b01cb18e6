/*
 * Binds panel_footer, a LinearLayout holding two divider views and three text views. inflate
 * creates the tree and bind finds each child by id in order, building the binding only when all
 * five exist. Otherwise it throws with the first missing id's name. Fields are final and set once
 * in the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.chat.R;

public final class PanelFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The dividers are typed as plain View, so any view class under those ids satisfies bind.
   */
  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  /**
   * These are found under footer_title_text, footer_subtitle_text and footer_action_text, so their
   * ids differ from those of the same-named fields in the chat bindings.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  public PanelFooterBinding(@NonNull LinearLayout rootView, @NonNull View leftDivider,
      @NonNull View rightDivider, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. The view is added to it after inflating
    // so that the returned root is the footer, not parent.
    View root = inflater.inflate(R.layout.panel_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelFooterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.left_divider;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.right_divider;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.footer_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a wrong root type only shows up once
      // every child is found.
      return new PanelFooterBinding((LinearLayout) rootView, leftDivider, rightDivider, titleText,
          subtitleText, actionText);
    }
    // Example: if the dividers and title are found but footer_subtitle_text is absent, id holds
    // that id and footer_action_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
