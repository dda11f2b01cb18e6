/*
 * Binds the fragment_entertainment layout: a MagicIndicator tab strip, match and rich-list texts,
 * a top tip row with its text and action, a ViewPager2, and an included error layout. inflate
 * creates the tree and passes it to bind. bind resolves each child by id in order and throws at
 * the first absent one. The error view is then bound by LayoutHomeErrorBinding, which nests that
 * binding in this one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import net.lucode.hackware.magicindicator.MagicIndicator;
import res.R;

/** View binding for R.layout.fragment_entertainment. */
public final class FragmentEntertainmentBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so any other root class fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator tabEntertainmentFragment;

  @NonNull
  public final TextView matchTv;

  @NonNull
  public final TextView tvRichList;

  @NonNull
  public final LinearLayout layoutTopTip;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvTopTipAction;

  @NonNull
  public final ViewPager2 vpType;

  /**
   * A binding of its own rather than a single view, so its children are reached through this
   * object, as in noNetworkLayout.getRoot().
   */
  @NonNull
  public final LayoutHomeErrorBinding noNetworkLayout;

  /**
   * Only bind calls this, after every lookup and the nested bind have succeeded.
   */
  private FragmentEntertainmentBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator tabEntertainmentFragment, @NonNull TextView matchTv, @NonNull TextView tvRichList, @NonNull LinearLayout layoutTopTip, @NonNull TextView tvTopTip, @NonNull TextView tvTopTipAction, @NonNull ViewPager2 vpType, @NonNull LayoutHomeErrorBinding noNetworkLayout) {
    this.rootView = rootView;
    this.tabEntertainmentFragment = tabEntertainmentFragment;
    this.matchTv = matchTv;
    this.tvRichList = tvRichList;
    this.layoutTopTip = layoutTopTip;
    this.tvTopTip = tvTopTip;
    this.tvTopTipAction = tvTopTipAction;
    this.vpType = vpType;
    this.noNetworkLayout = noNetworkLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntertainmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntertainmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a null parent throws at addView, so attaching needs an existing
    // container.
    View root = inflater.inflate(R.layout.fragment_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the tree for the eight ids in field order; the first absent one ends the search and
   * is the only one reported.
   */
  @NonNull
  public static FragmentEntertainmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabEntertainmentFragment;
      MagicIndicator tabEntertainmentFragment = ViewBindings.findChildViewById(rootView, id);
      if (tabEntertainmentFragment == null) {
        break missingId;
      }
      id = R.id.matchTv;
      TextView matchTv = ViewBindings.findChildViewById(rootView, id);
      if (matchTv == null) {
        break missingId;
      }
      id = R.id.tvRichList;
      TextView tvRichList = ViewBindings.findChildViewById(rootView, id);
      if (tvRichList == null) {
        break missingId;
      }
      id = R.id.layoutTopTip;
      LinearLayout layoutTopTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopTip == null) {
        break missingId;
      }
      id = R.id.tvTopTip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }
      id = R.id.tvTopTipAction;
      TextView tvTopTipAction = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTipAction == null) {
        break missingId;
      }
      id = R.id.vpType;
      ViewPager2 vpType = ViewBindings.findChildViewById(rootView, id);
      if (vpType == null) {
        break missingId;
      }
      // Found as a plain View because it is the root of an included layout; its type is checked
      // only by the nested bind that follows.
      id = R.id.noNetworkLayout;
      View noNetworkLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayoutView == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind is not caught here and propagates to the caller
      // unchanged.
      LayoutHomeErrorBinding noNetworkLayout = LayoutHomeErrorBinding.bind(noNetworkLayoutView);
      // The three TextViews matchTv, tvRichList and tvTopTip could be swapped without a compile
      // error, so the argument order must match the constructor's.
      return new FragmentEntertainmentBinding((ConstraintLayout) rootView, tabEntertainmentFragment, matchTv, tvRichList, layoutTopTip, tvTopTip, tvTopTipAction, vpType, noNetworkLayout);
    }
    // getResourceName gives the readable name of the id held at the break, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
