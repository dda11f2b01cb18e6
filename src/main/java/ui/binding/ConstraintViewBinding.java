/*
 * Binds item_im_gift_holder's root and its ten required children. inflate inflates the layout and
 * hands it to bind, which looks each child up by id in a fixed order. bind either builds the
 * binding or throws, naming the first id it did not find. Each right-side field has a left-side
 * twin of the same type; the binding only holds them, and nothing here chooses which side shows.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** Holds R.layout.item_im_gift_holder: the gift card of a chat gift message, one side for own gifts (right) and one for received gifts (left). */
public final class ConstraintViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the layout's root to ConstraintLayout, so the root must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * layoutRight and layoutLeft hold the two sides. The Right and Left icon, price and number views
   * below pair up the same way.
   */
  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final ImageView ivGiftIconRight;

  @NonNull
  public final ImageView ivGiftIconLeft;

  @NonNull
  public final TextView tvGiftPriceRight;

  @NonNull
  public final TextView tvGiftPriceLeft;

  @NonNull
  public final TextView tvGiftNumberRight;

  @NonNull
  public final TextView tvGiftNumberLeft;

  /**
   * subtitleText and titleText have no side suffix. They are looked up as gift_subtitle_text and
   * gift_title_text, so their field names differ from their ids.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only caller, after every argument has been found.
   */
  private ConstraintViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutRight, @NonNull LinearLayout layoutLeft, @NonNull ImageView ivGiftIconRight, @NonNull ImageView ivGiftIconLeft, @NonNull TextView tvGiftPriceRight, @NonNull TextView tvGiftPriceLeft, @NonNull TextView tvGiftNumberRight, @NonNull TextView tvGiftNumberLeft, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.layoutRight = layoutRight;
    this.layoutLeft = layoutLeft;
    this.ivGiftIconRight = ivGiftIconRight;
    this.ivGiftIconLeft = ivGiftIconLeft;
    this.tvGiftPriceRight = tvGiftPriceRight;
    this.tvGiftPriceLeft = tvGiftPriceLeft;
    this.tvGiftNumberRight = tvGiftNumberRight;
    this.tvGiftNumberLeft = tvGiftNumberLeft;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses res.R, so the layout and every id come from that resource package.
    View root = inflater.inflate(R.layout.item_im_gift_holder, parent, false);
    // The attaching is done by addView rather than by the inflater, and parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the missing view.
    int id;
    missingId: {
      id = R.id.layout_right;
      // Searches below rootView only; a null result means the id is absent from this layout.
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon_right;
      ImageView ivGiftIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconRight == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon_left;
      ImageView ivGiftIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconLeft == null) {
        break missingId;
      }

      id = R.id.tv_gift_price_right;
      TextView tvGiftPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_gift_price_left;
      TextView tvGiftPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_gift_number_right;
      TextView tvGiftNumberRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumberRight == null) {
        break missingId;
      }

      id = R.id.tv_gift_number_left;
      TextView tvGiftNumberLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumberLeft == null) {
        break missingId;
      }

      id = R.id.gift_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.gift_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new ConstraintViewBinding((ConstraintLayout) rootView, layoutRight, layoutLeft, ivGiftIconRight, ivGiftIconLeft, tvGiftPriceRight, tvGiftPriceLeft, tvGiftNumberRight, tvGiftNumberLeft, subtitleText, titleText);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
