/*
 * Wraps layout f1, whose root must be a LinearLayout, with typed fields for a close button and
 * three rows of title, content and status text. Either inflate overload creates the views and
 * hands the root to bind. bind looks up each id in a fixed order and stops at the first one that
 * is absent. The binding holds the found views and keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** Holds R.layout.f1: the video card dialog's close button and its three card rows. */
public final class VideoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tvItemTitle1;

  @NonNull
  public final TextView tvItemContent1;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvItemTitle2;

  @NonNull
  public final TextView tvItemContent2;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvItemTitle3;

  @NonNull
  public final TextView tvItemContent3;

  @NonNull
  public final TextView tvStatus3;

  /**
   * Only bind calls this, and only after every view has been found, so no field is ever null.
   */
  private VideoCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView tvItemTitle1, @NonNull TextView tvItemContent1, @NonNull TextView tvStatus1, @NonNull TextView tvItemTitle2, @NonNull TextView tvItemContent2, @NonNull TextView tvStatus2, @NonNull TextView tvItemTitle3, @NonNull TextView tvItemContent3, @NonNull TextView tvStatus3) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tvItemTitle1 = tvItemTitle1;
    this.tvItemContent1 = tvItemContent1;
    this.tvStatus1 = tvStatus1;
    this.tvItemTitle2 = tvItemTitle2;
    this.tvItemContent2 = tvItemContent2;
    this.tvStatus2 = tvStatus2;
    this.tvItemTitle3 = tvItemTitle3;
    this.tvItemContent3 = tvItemContent3;
    this.tvStatus3 = tvStatus3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no params until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent, while
    // the add happens below. parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.f1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it on the first
    // missing view. For example, if close_button and tv_item_title1 are found but tv_item_content1
    // is not, the message names tv_item_content1 and the later ids are never looked up.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_item_title1;
      TextView tvItemTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_item_content1;
      TextView tvItemContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent1 == null) {
        break missingId;
      }

      id = R.id.tv_status1;
      TextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tv_item_title2;
      TextView tvItemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_item_content2;
      TextView tvItemContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent2 == null) {
        break missingId;
      }

      id = R.id.tv_status2;
      TextView tvStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_item_title3;
      TextView tvItemTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_item_content3;
      TextView tvItemContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent3 == null) {
        break missingId;
      }

      id = R.id.tv_status3;
      TextView tvStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus3 == null) {
        break missingId;
      }

      // The cast requires the root of f1 to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all ten children have been found.
      return new VideoCardBinding((LinearLayout) rootView, closeButton, tvItemTitle1, tvItemContent1, tvStatus1, tvItemTitle2, tvItemContent2, tvStatus2, tvItemTitle3, tvItemContent3, tvStatus3);
    }
    // This is only reached through a break, so the exception always names a view that is absent
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
