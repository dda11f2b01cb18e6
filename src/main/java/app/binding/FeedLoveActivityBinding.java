/*
 * Holds typed references to the views of the activity_feed_love layout so callers can reach them
 * without repeated lookups. inflate and inflateAttached build the view tree and hand its root to
 * bind. bind looks up ten child views by id in a fixed order and builds the binding only when
 * every one is found. The first id that yields no view is turned into its resource name and
 * reported in a NullPointerException, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.yunzhimemg.chuai.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding class for activity_feed_love.xml.
 */
public final class FeedLoveActivityBinding implements ViewBinding {

  /**
   * Root of the inflated tree. bind casts whatever view it is given to CoordinatorLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final RefreshEmptyRecyclerView list;

  /**
   * Kept as a plain View because bind assigns it without a cast, so only View methods are
   * available on it.
   */
  @NonNull
  public final View tabLife;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tagDesc;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextView tagNumber;

  /**
   * Stores the views exactly as given and checks none of them for null; bind does that check
   * before calling here.
   */
  public FeedLoveActivityBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull ImageView backButton, @NonNull ImageView headImage,
      @NonNull ConstraintLayout topLayout, @NonNull RefreshEmptyRecyclerView list,
      @NonNull View tabLife, @NonNull BaseTitleBar titleBar, @NonNull TextView tagDesc,
      @NonNull TextView tagName, @NonNull TextView tagNumber) {
    this.root = root;
    this.appBar = appBar;
    this.backButton = backButton;
    this.headImage = headImage;
    this.topLayout = topLayout;
    this.list = list;
    this.tabLife = tabLife;
    this.titleBar = titleBar;
    this.tagDesc = tagDesc;
    this.tagName = tagName;
    this.tagNumber = tagNumber;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedLoveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to any hierarchy.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static FeedLoveActivityBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and is done by the next line instead. When attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    View vi = inflater.inflate(R.layout.activity_feed_love, parent, false);
    if (attachToParent) {parent.addView(vi);}

    return bind(vi);
  }

  @NonNull
  public static FeedLoveActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was missing.
    int id;
    // Each null lookup breaks out of this labelled block, which skips the return and reaches the
    // exception below. For example, if iv_back is absent, id is still R.id.iv_back at the break,
    // and the message ends with that id's resource name.
    missingId:
    {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(
          rootView, R.id.appbar);
      if (appBar == null) {break missingId;}

      id = R.id.iv_back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (backButton == null) {break missingId;}

      id = R.id.iv_head;
      ImageView headImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_head);
      if (headImage == null) {break missingId;}

      id = R.id.layout_top;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(
          rootView, R.id.layout_top);
      if (topLayout == null) {break missingId;}

      id = R.id.list;
      RefreshEmptyRecyclerView list = (RefreshEmptyRecyclerView) ViewBindings.findChildViewById(
          rootView, R.id.list);
      if (list == null) {break missingId;}

      id = R.id.tab_life;
      View tabLife = ViewBindings.findChildViewById(rootView, R.id.tab_life);
      if (tabLife == null) {break missingId;}

      id = R.id.titleBar;
      BaseTitleBar titleBar = (BaseTitleBar) ViewBindings.findChildViewById(
          rootView, R.id.titleBar);
      if (titleBar == null) {break missingId;}

      id = R.id.tv_tag_desc;
      TextView tagDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag_desc);
      if (tagDesc == null) {break missingId;}

      id = R.id.tv_tag_name;
      TextView tagName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag_name);
      if (tagName == null) {break missingId;}

      id = R.id.tv_tag_number;
      TextView tagNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag_number);
      if (tagNumber == null) {break missingId;}

      // Reached only when all ten lookups returned a view.
      return new FeedLoveActivityBinding((CoordinatorLayout) rootView, appBar, backButton,
          headImage, topLayout, list, tabLife, titleBar, tagDesc, tagName,
          tagNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
