/*
 * Binds dialog_gift, a LinearLayout holding two MagicIndicator views, a ViewPager2, a RecyclerView
 * and five TextViews, to typed fields. The inflate overloads create the tree and pass it to bind.
 * bind resolves each child by id in a fixed order and throws with the resource name of the first
 * id it cannot find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import net.lucode.hackware.magicindicator.MagicIndicator;
import res.R;

/** Holds R.layout.dialog_gift: the gift panel (tabs, gift pages, page dots, balance, recharge, counts, send). */
public final class DialogGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.gift_tab, an id that does not match the field name.
   */
  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final ViewPager2 vpGift;

  /**
   * A second MagicIndicator, found by R.id.page_indicator and kept separate from tab.
   */
  @NonNull
  public final MagicIndicator pageIndicator;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final RecyclerView rvCount;

  /**
   * Bound to R.id.tv_gift_count; R.id.tv_count is not used by this binding.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSend;

  private DialogGiftBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator tab, @NonNull ViewPager2 vpGift, @NonNull MagicIndicator pageIndicator, @NonNull TextView tvDiamond, @NonNull TextView tvAmount, @NonNull TextView tvRecharge, @NonNull RecyclerView rvCount, @NonNull TextView tvCount, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.tab = tab;
    this.vpGift = vpGift;
    this.pageIndicator = pageIndicator;
    this.tvDiamond = tvDiamond;
    this.tvAmount = tvAmount;
    this.tvRecharge = tvRecharge;
    this.rvCount = rvCount;
    this.tvCount = tvCount;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the id of the first missing view. The
    // lookups run from gift_tab through vp_gift, page_indicator, tv_diamond, tv_amount,
    // tv_recharge, rv_count and tv_gift_count to tv_send.
    missingId: {
      id = R.id.gift_tab;
      MagicIndicator tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_gift;
      ViewPager2 vpGift = ViewBindings.findChildViewById(rootView, id);
      if (vpGift == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      MagicIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.rv_count;
      RecyclerView rvCount = ViewBindings.findChildViewById(rootView, id);
      if (rvCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root must be a LinearLayout, or the cast
      // throws.
      return new DialogGiftBinding((LinearLayout) rootView, tab, vpGift, pageIndicator, tvDiamond, tvAmount, tvRecharge, rvCount, tvCount, tvSend);
    }
    // Turns the numeric id into its readable resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
