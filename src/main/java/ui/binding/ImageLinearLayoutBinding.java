/*
 * Binds the image_linear_layout resource, whose root is a LinearLayout holding one ImageView.
 * inflate creates the view tree and hands it to bind. bind either returns a binding with both
 * views or throws NullPointerException naming the absent iconImage id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.R;

public final class ImageLinearLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  public ImageLinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attachToRoot false gives the root layout params from parent and returns
    // the root rather than parent. The attach step follows only on request.
    View root = inflater.inflate(R.layout.image_linear_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLinearLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException in this
      // cast.
      return new ImageLinearLayoutBinding((LinearLayout) rootView, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
