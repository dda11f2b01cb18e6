/*
 * Gives typed access to the views of the blur_layout resource, so callers need no lookups of their
 * own. Both inflate overloads build that layout and pass its root to bind. bind resolves six child
 * views by id, in a fixed order, and throws NullPointerException naming the first one it cannot
 * find. The resulting binding keeps the root and the six views in final fields, and getRoot
 * returns the root as a ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

import co.R;

public final class BlurLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout blurLayout;

  /**
   * Bound from the id icon. Likewise labelText, valueText and captionText come from label, value
   * and caption, so field names do not match ids one to one.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final BLTextView blurButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  public BlurLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout blurLayout, @NonNull ImageView iconImage,
      @NonNull BLTextView blurButton, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.blurLayout = blurLayout;
    this.iconImage = iconImage;
    this.blurButton = blurButton;
    this.labelText = labelText;
    this.valueText = valueText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing from which to build layout params for the root,
    // so a caller adding the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view. The inflate call then returns the layout's own root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.blur_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blur_layout;
      // Checks run in field order, and that order decides the reported id. If both icon and label
      // were absent, the message would name icon, because it is checked earlier.
      BLConstraintLayout blurLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.blur_button;
      BLTextView blurButton = ViewBindings.findChildViewById(rootView, id);
      if (blurButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, not with the missing-view message.
      return new BlurLayoutBinding((ConstraintLayout) rootView, blurLayout, iconImage, blurButton,
          labelText, valueText, captionText);
    }
    // Turns the numeric id into its full resource name, so a missing caption is reported by name
    // rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
