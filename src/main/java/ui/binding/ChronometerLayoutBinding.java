/*
 * Binds the chronometer_layout resource to three typed child views under a ConstraintLayout root.
 * inflate creates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up the icon, the label and the Chronometer in that order, then builds the binding. The
 * first id it cannot find ends the lookup with a NullPointerException carrying that id's resource
 * name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.R;

public final class ChronometerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Chronometer timerChronometer;

  public ChronometerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView labelText,
      @NonNull Chronometer timerChronometer) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.timerChronometer = timerChronometer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChronometerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChronometerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // still returning the root itself. addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.chronometer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChronometerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The icon's id is chronometer_icon, not iconImage, so renaming the id in the layout
      // requires changing this line as well.
      id = R.id.chronometer_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.timerChronometer;
      // The id must name a Chronometer in the layout, because the result is assigned to a
      // Chronometer field that callers use for timing.
      Chronometer timerChronometer = ViewBindings.findChildViewById(rootView, id);
      if (timerChronometer == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ChronometerLayoutBinding((ConstraintLayout) rootView, iconImage, labelText,
          timerChronometer);
    }
    // getResourceName resolves the id found in the loop, which is the first one missing. With the
    // icon present and the label absent, the message names labelText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
