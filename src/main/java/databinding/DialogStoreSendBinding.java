/*
 * Keeps typed references to every child of the dialog_store_send layout so callers reach each view
 * without repeated lookups. Both inflate overloads end in bind, which looks up the thirteen
 * children by id in a fixed order, stops at the first one absent, and only then builds the object.
 * The root is held privately and exposed through getRoot. All references are final and set once,
 * so a binding reflects the view tree as it stood when bound.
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
import com.garrovia.chat.common.view.CuteNumberView;
import com.garrovia.chat.common.view.GiftView;
import res.R;

/** View binding for R.layout.dialog_store_send. */
public final class DialogStoreSendBinding implements ViewBinding {
  /**
   * bind casts the passed view to this type, so a root of any other class fails with a
   * ClassCastException before the object is constructed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final GiftView ivSvga;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvColorName;

  @NonNull
  public final CuteNumberView cuteNumberView;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView btnPlus;

  @NonNull
  public final TextView btnMax;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSend;

  private DialogStoreSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull GiftView ivSvga, @NonNull ImageView ivImage, @NonNull TextView tvColorName, @NonNull CuteNumberView cuteNumberView, @NonNull TextView tvGift, @NonNull TextView btnMinus, @NonNull TextView tvCount, @NonNull TextView btnPlus, @NonNull TextView btnMax, @NonNull TextView btnCancel, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.ivSvga = ivSvga;
    this.ivImage = ivImage;
    this.tvColorName = tvColorName;
    this.cuteNumberView = cuteNumberView;
    this.tvGift = tvGift;
    this.btnMinus = btnMinus;
    this.tvCount = tvCount;
    this.btnPlus = btnPlus;
    this.btnMax = btnMax;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and stays
   * unattached for the caller to place.
   */
  @NonNull
  public static DialogStoreSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it is dereferenced to add the
   * view; passing null with true throws a NullPointerException.
   */
  @NonNull
  public static DialogStoreSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the return value the inflated
    // root rather than the parent, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_store_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreSendBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error names exactly the view
    // that was absent.
    int id;
    // Each lookup breaks out of this labeled block on its first null, so later views are never
    // searched and one failure reports only one missing id.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.ivSvga;
      GiftView ivSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivSvga == null) {
        break missingId;
      }
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.tvColorName;
      TextView tvColorName = ViewBindings.findChildViewById(rootView, id);
      if (tvColorName == null) {
        break missingId;
      }
      id = R.id.cuteNumberView;
      CuteNumberView cuteNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cuteNumberView == null) {
        break missingId;
      }
      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }
      id = R.id.btnMinus;
      TextView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.btnPlus;
      TextView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }
      id = R.id.btnMax;
      TextView btnMax = ViewBindings.findChildViewById(rootView, id);
      if (btnMax == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups succeeded; the arguments must follow the
      // constructor's parameter order, and since many neighbours are TextViews a swap would still
      // compile.
      return new DialogStoreSendBinding((LinearLayout) rootView, ivAvatar, tvName, ivSvga, ivImage, tvColorName, cuteNumberView, tvGift, btnMinus, tvCount, btnPlus, btnMax, btnCancel, btnSend);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, a failed
    // lookup of tvCount yields a name ending in id/tvCount.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails here at bind time instead of at the
    // first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
