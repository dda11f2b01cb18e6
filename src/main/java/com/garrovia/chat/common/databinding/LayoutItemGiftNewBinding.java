/*
 * Binds one gift cell: the root plus five required children (picture, price, count, name, tag).
 * Both inflate paths end in bind, which searches for the children in order and throws
 * NullPointerException naming the first absent id.
 */
package com.garrovia.chat.common.databinding;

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

/** Holds R.layout.layout_item_gift_new: one gift of the new panel. */
public final class LayoutItemGiftNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivTag;

  private LayoutItemGiftNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift, @NonNull TextView tvPrice, @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull ImageView ivTag) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvPrice = tvPrice;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.ivTag = ivTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGiftNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached cell with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGiftNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_gift_new, parent, false);
    // The root is added by hand because inflate was told not to attach, which keeps root as the
    // cell rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGiftNewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run iv_gift, tv_price, tv_item_count, tv_name, then iv_tag. A layout missing both
    // tv_price and iv_tag therefore reports tv_price.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The count field is read from tv_item_count, not from an id named after the field.
      id = R.id.tv_item_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new LayoutItemGiftNewBinding((LinearLayout) rootView, ivGift, tvPrice, tvCount, tvName, ivTag);
    }
    // Turns the id left by the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
