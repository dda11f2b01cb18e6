/*
 * Binds the new gift panel layout: a tab indicator, a ViewPager2 of gift pages, two texts and a
 * recharge text, all under a LinearLayout root. inflate builds the tree from dialog_new_gift and
 * sends it through bind, which requires every child and throws with the first missing id. The
 * returned binding only exposes views; it sets no adapter, listener or text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import net.lucode.hackware.magicindicator.MagicIndicator;
import res.R;

/** Holds R.layout.dialog_new_gift: the new gift panel (tabs, pages, balance, recharge). */
public final class DialogNewGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from new_gift_tab; like vpGift, tvDiamond and tvAmount, this field's id carries a new_
   * part its name does not.
   */
  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final ViewPager2 vpGift;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView btnRecharge;

  private DialogNewGiftBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator tab, @NonNull ViewPager2 vpGift, @NonNull TextView tvDiamond, @NonNull TextView tvAmount, @NonNull TextView btnRecharge) {
    this.rootView = rootView;
    this.tab = tab;
    this.vpGift = vpGift;
    this.tvDiamond = tvDiamond;
    this.tvAmount = tvAmount;
    this.btnRecharge = btnRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; attaching is done by hand below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_new_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that after a break it names the view that was not found.
    missingId: {
      id = R.id.new_gift_tab;
      MagicIndicator tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_new_gift;
      ViewPager2 vpGift = ViewBindings.findChildViewById(rootView, id);
      if (vpGift == null) {
        break missingId;
      }

      id = R.id.tv_new_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_new_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // btnRecharge is typed as a TextView, so the view at btn_recharge must be a TextView or a
      // subclass of one.
      id = R.id.btn_recharge;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      return new DialogNewGiftBinding((LinearLayout) rootView, tab, vpGift, tvDiamond, tvAmount, btnRecharge);
    }
    // Only reached via break; for example a layout without vp_new_gift yields a message with that
    // id's resource name, tv_new_diamond onward being skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
