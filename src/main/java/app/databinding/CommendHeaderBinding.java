/*
 * Inflates or wraps the commend_header layout, a RelativeLayout root holding an AppBarLayout with
 * a collapsing toolbar, a RecyclerView, a MagicIndicator tab strip, diamond, sign and filter
 * widgets, a ViewPager2, and an edit-tips row with text and a close icon. The inflate overloads
 * produce the root view and hand it to bind. bind resolves all thirteen children in a fixed order
 * and stops at the first one that is missing. The finished binding is immutable: every view field
 * is final, and getRoot returns the same RelativeLayout that was bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;
import res.R;

/** View binding for R.layout.commend_header. */
public final class CommendHeaderBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout clContainer;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout diamondLayout;

  @NonNull
  public final ImageView diamondIcon;

  @NonNull
  public final TextView diamondText;

  @NonNull
  public final LinearLayout llWidgetSign;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout editTipsLayout;

  @NonNull
  public final TextView editTipsText;

  @NonNull
  public final ImageView editTipsClose;

  /**
   * Private; the argument order matches the lookup order in bind, and bind passes only views it
   * has already null-checked.
   */
  private CommendHeaderBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout clContainer, @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull RecyclerView recyclerView, @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout diamondLayout, @NonNull ImageView diamondIcon, @NonNull TextView diamondText, @NonNull LinearLayout llWidgetSign, @NonNull ImageView ivFilter, @NonNull ViewPager2 viewPager, @NonNull LinearLayout editTipsLayout, @NonNull TextView editTipsText, @NonNull ImageView editTipsClose) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.toolbarLayout = toolbarLayout;
    this.recyclerView = recyclerView;
    this.magicIndicator = magicIndicator;
    this.diamondLayout = diamondLayout;
    this.diamondIcon = diamondIcon;
    this.diamondText = diamondText;
    this.llWidgetSign = llWidgetSign;
    this.ivFilter = ivFilter;
    this.viewPager = viewPager;
    this.editTipsLayout = editTipsLayout;
    this.editTipsText = editTipsText;
    this.editTipsClose = editTipsClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The covariant return lets callers use RelativeLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static CommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params from a container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommendHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; attaching, when requested, happens through
    // addView on the next lines. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.commend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommendHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for any missing view: each failed lookup breaks out
    // with id still holding the id just searched.
    missingId: {
      // Lookups run top to bottom through the thirteen ids, from clContainer to editTipsClose. If,
      // say, the first eleven are found and editTipsText is not, id stays at R.id.editTipsText,
      // and editTipsClose is never searched.
      id = R.id.clContainer;
      AppBarLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }
      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }
      id = R.id.diamondLayout;
      LinearLayout diamondLayout = ViewBindings.findChildViewById(rootView, id);
      if (diamondLayout == null) {
        break missingId;
      }
      id = R.id.diamondIcon;
      ImageView diamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (diamondIcon == null) {
        break missingId;
      }
      id = R.id.diamondText;
      TextView diamondText = ViewBindings.findChildViewById(rootView, id);
      if (diamondText == null) {
        break missingId;
      }
      id = R.id.llWidgetSign;
      LinearLayout llWidgetSign = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetSign == null) {
        break missingId;
      }
      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.editTipsLayout;
      LinearLayout editTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTipsLayout == null) {
        break missingId;
      }
      id = R.id.editTipsText;
      TextView editTipsText = ViewBindings.findChildViewById(rootView, id);
      if (editTipsText == null) {
        break missingId;
      }
      id = R.id.editTipsClose;
      ImageView editTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (editTipsClose == null) {
        break missingId;
      }
      // The cast to RelativeLayout assumes the layout root type; a different root throws
      // ClassCastException instead of the NullPointerException below.
      return new CommendHeaderBinding((RelativeLayout) rootView, clContainer, toolbarLayout, recyclerView, magicIndicator, diamondLayout, diamondIcon, diamondText, llWidgetSign, ivFilter, viewPager, editTipsLayout, editTipsText, editTipsClose);
    }
    // getResourceName turns the numeric id into its full name (package, type "id" and entry), so
    // the message reads like "Missing required view with ID: <package>:id/editTipsText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
