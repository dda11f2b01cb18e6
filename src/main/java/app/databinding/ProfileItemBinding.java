/*
 * Wraps a layout holding a portrait, a name, a label and an action text, so callers reach each
 * child through a typed final field instead of repeated lookups. A caller either inflates
 * R.layout.profile_item through inflate, which then calls bind, or calls bind on a view it
 * inflated itself; bind resolves the children and the constructor only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.garrovia.chat.common.view.PortraitView;
import com.noober.background.view.BLTextView;

public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final PortraitView portrait;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BLTextView nameText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final BLTextView actionText;

  public ProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PortraitView portrait, @NonNull ConstraintLayout contentLayout,
      @NonNull BLTextView nameText, @NonNull TextView labelText,
      @NonNull BLTextView actionText) {
    this.rootLayout = rootView;
    this.portrait = portrait;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.labelText = labelText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params and never attaches the view itself.
   * Attaching happens on the next lines, so passing attachToParent as true with a null parent
   * throws NullPointerException.
   */
  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its ID.
    int id;
    // id is declared outside the labelled block, so after any break it still holds the ID that
    // failed. The label lets each failed check jump straight to the error path below.
    missingId: {
      id = R.id.item_portrait;
      PortraitView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      // No lookup here: contentLayout is the root itself cast to ConstraintLayout, so it and
      // rootLayout refer to the same view. A root of another type throws ClassCastException, but
      // only after the portrait check has passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.item_name_text;
      BLTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.item_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.item_action_text;
      BLTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ProfileItemBinding((ConstraintLayout) rootView, portrait, contentLayout, nameText,
          labelText, actionText);
    }
    // If item_name_text is the first absent view, the message ends in id/item_name_text, because
    // getResourceName returns the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
