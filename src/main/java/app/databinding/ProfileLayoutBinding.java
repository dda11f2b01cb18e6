/*
 * Holds typed references to the views of R.layout.profile_layout, from the banner and header down
 * through rows of ItemView, TwoLineTextView counters and plain text views. A caller either
 * inflates that layout through inflate, which then calls bind, or calls bind on a view it inflated
 * itself. bind looks up each child by ID in a fixed sequence, stops at the first one absent and
 * throws with its resource name. Otherwise it passes all the views to the constructor, which only
 * stores them in final fields. Nothing changes after construction, and getRoot returns the cast
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.garrovia.chat.common.view.NoTouchRV;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.view.TwoLineTextView;
import com.garrovia.chat.common.widget.itemview.ItemView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.youth.banner.Banner;

public final class ProfileLayoutBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout. getRoot returns it, so it is what a caller
   * adds to a hierarchy or sets as content.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Resolved from R.id.banner, the first ID bind tries; if the layout lacks it, no other child is
   * looked up.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView headerImage;

  /**
   * A BLConstraintLayout, as is bannerLayout, so the view under R.id.header_layout must be of that
   * class or bind fails at the assignment.
   */
  @NonNull
  public final BLConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * First of eight ItemView fields declared in a row, through itemEighth. They share one type, so
   * the compiler cannot catch two of them swapped in the constructor or in the call inside bind;
   * keep all three sequences in the same order.
   */
  @NonNull
  public final ItemView itemFirst;

  @NonNull
  public final ItemView itemSecond;

  @NonNull
  public final ItemView itemThird;

  @NonNull
  public final ItemView itemFourth;

  @NonNull
  public final ItemView itemFifth;

  @NonNull
  public final ItemView itemSixth;

  @NonNull
  public final ItemView itemSeventh;

  @NonNull
  public final ItemView itemEighth;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Looked up by R.id.portrait, not by the item_portrait ID that ProfileItemBinding uses for its
   * own PortraitView, so each binding resolves only against its own layout.
   */
  @NonNull
  public final PortraitView portrait;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final LinearLayout linksLayout;

  /**
   * One of two NestedScrollView fields. This one comes from R.id.scroll_content and the other,
   * scrollView, from R.id.scroll_view, and bind requires both.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final BLConstraintLayout bannerLayout;

  /**
   * sectionLayoutOne and sectionLayoutTwo are both BLLinearLayout and are resolved one after the
   * other in bind.
   */
  @NonNull
  public final BLLinearLayout sectionLayoutOne;

  @NonNull
  public final BLLinearLayout sectionLayoutTwo;

  /**
   * Typed as NoTouchRV, so the view under R.id.recycler_list must be that class or a subclass. The
   * generic lookup returns it already typed, so a view of another class fails at runtime with
   * ClassCastException in bind, not at compile time.
   */
  @NonNull
  public final NoTouchRV recyclerList;

  @NonNull
  public final ItemView itemNinth;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * First of five TwoLineTextView fields numbered one to five. As with the ItemView runs,
   * same-typed neighbours such as twoLineTwo and twoLineThree can be swapped without a compile
   * error.
   */
  @NonNull
  public final TwoLineTextView twoLineOne;

  @NonNull
  public final TextView captionOne;

  @NonNull
  public final TextView captionTwo;

  @NonNull
  public final TwoLineTextView twoLineTwo;

  @NonNull
  public final TwoLineTextView twoLineThree;

  @NonNull
  public final ItemView itemTenth;

  /**
   * textOne through textFive are consecutive TextView fields, each with its own required ID from
   * text_one to text_five. Renaming any one of them in the layout breaks bind for the whole
   * screen.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final ItemView itemEleventh;

  @NonNull
  public final TwoLineTextView twoLineFour;

  @NonNull
  public final TwoLineTextView twoLineFive;

  @NonNull
  public final ItemView itemTwelfth;

  /**
   * textSix through textThirteen are eight TextView fields in a row. After them come actionText, a
   * BLTextView, and textFourteen.
   */
  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textThirteen;

  /**
   * A BLTextView among plain TextView fields, resolved from R.id.action_text. That ID is distinct
   * from item_action_text in ProfileItemBinding.
   */
  @NonNull
  public final BLTextView actionText;

  @NonNull
  public final TextView textFourteen;

  /**
   * Despite its name, this is not the final ItemView: itemBenefit through itemWallet, and the
   * ItemView fields named with a tv prefix, come after it.
   */
  @NonNull
  public final ItemView itemLast;

  // The views MineFragment reads under their own names.
  @NonNull
  public final TextView tvTaTaID;

  /**
   * tvCloseFriend, tvFollow and tvFans are TwoLineTextView, not TextView, even though tvTaTaID
   * just above is a plain TextView.
   */
  @NonNull
  public final TwoLineTextView tvCloseFriend;

  @NonNull
  public final TwoLineTextView tvFollow;

  @NonNull
  public final TwoLineTextView tvFans;

  /**
   * Eight more adjacent ItemView fields, from itemBenefit to itemWallet, with the same swap risk
   * as itemFirst to itemEighth.
   */
  @NonNull
  public final ItemView itemBenefit;

  @NonNull
  public final ItemView itemTask;

  @NonNull
  public final ItemView itemLevel;

  @NonNull
  public final ItemView itemInvite;

  @NonNull
  public final ItemView itemInviteCode;

  @NonNull
  public final ItemView itemReportList;

  @NonNull
  public final ItemView itemUrl;

  @NonNull
  public final ItemView itemWallet;

  /**
   * layoutContent, layoutSign and bottomRealName are all LinearLayout and are looked up one after
   * another in bind.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSign;

  @NonNull
  public final LinearLayout bottomRealName;

  /**
   * tvRealname through tvTitle are six TextView fields in a row, each with its own required ID.
   */
  @NonNull
  public final TextView tvRealname;

  @NonNull
  public final TextView tvRealPhoto;

  @NonNull
  public final TextView tvEditRewardTip;

  @NonNull
  public final TextView tvNewLookMe;

  @NonNull
  public final TextView tvTopupTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The second NestedScrollView, from R.id.scroll_view; scrollContent holds the first.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvEditData;

  @NonNull
  public final TextView tvLife;

  @NonNull
  public final TextView tvMoney;

  /**
   * An ItemView, not a TextView, despite the tv prefix. The same holds for tvHelp, tvBeauty,
   * tvPriceSetting and tvWord, so code that calls TextView methods on them does not compile.
   */
  @NonNull
  public final ItemView tvSetting;

  @NonNull
  public final ItemView tvHelp;

  /**
   * A ConstraintLayout child found by R.id.cl_portrait. It is a separate view from rootLayout,
   * even though both share the type.
   */
  @NonNull
  public final ConstraintLayout clPortrait;

  @NonNull
  public final TextView tvLookMe;

  @NonNull
  public final TextView tvTopup;

  /**
   * The only ImageView among the fields from tvTaTaID onward. The other four ImageView fields are
   * declared earlier: headerImage, avatarImage, badgeImage and coverImage.
   */
  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ItemView tvBeauty;

  @NonNull
  public final ItemView tvPriceSetting;

  @NonNull
  public final ItemView tvWord;

  /**
   * Last field and last lookup in bind. It closes both the constructor's parameter list and the
   * argument list of the call that builds the binding.
   */
  @NonNull
  public final LinearLayout llUserStatus;

  public ProfileLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView headerImage, @NonNull BLConstraintLayout headerLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull ItemView itemFirst,
      @NonNull ItemView itemSecond, @NonNull ItemView itemThird, @NonNull ItemView itemFourth,
      @NonNull ItemView itemFifth, @NonNull ItemView itemSixth,
      @NonNull ItemView itemSeventh, @NonNull ItemView itemEighth,
      @NonNull ImageView avatarImage, @NonNull PortraitView portrait,
      @NonNull ImageView badgeImage, @NonNull ImageView coverImage,
      @NonNull ConstraintLayout statsLayout, @NonNull LinearLayout linksLayout,
      @NonNull NestedScrollView scrollContent, @NonNull BLConstraintLayout bannerLayout,
      @NonNull BLLinearLayout sectionLayoutOne, @NonNull BLLinearLayout sectionLayoutTwo,
      @NonNull NoTouchRV recyclerList, @NonNull ItemView itemNinth,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TwoLineTextView twoLineOne, @NonNull TextView captionOne,
      @NonNull TextView captionTwo, @NonNull TwoLineTextView twoLineTwo,
      @NonNull TwoLineTextView twoLineThree, @NonNull ItemView itemTenth,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull ItemView itemEleventh,
      @NonNull TwoLineTextView twoLineFour, @NonNull TwoLineTextView twoLineFive,
      @NonNull ItemView itemTwelfth, @NonNull TextView textSix, @NonNull TextView textSeven,
      @NonNull TextView textEight, @NonNull TextView textNine, @NonNull TextView textTen,
      @NonNull TextView textEleven, @NonNull TextView textTwelve,
      @NonNull TextView textThirteen, @NonNull BLTextView actionText,
      @NonNull TextView textFourteen, @NonNull ItemView itemLast,
      @NonNull TextView tvTaTaID,
      @NonNull TwoLineTextView tvCloseFriend,
      @NonNull TwoLineTextView tvFollow,
      @NonNull TwoLineTextView tvFans,
      @NonNull ItemView itemBenefit,
      @NonNull ItemView itemTask,
      @NonNull ItemView itemLevel,
      @NonNull ItemView itemInvite,
      @NonNull ItemView itemInviteCode,
      @NonNull ItemView itemReportList,
      @NonNull ItemView itemUrl,
      @NonNull ItemView itemWallet,
      @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutSign,
      @NonNull LinearLayout bottomRealName,
      @NonNull TextView tvRealname,
      @NonNull TextView tvRealPhoto,
      @NonNull TextView tvEditRewardTip,
      @NonNull TextView tvNewLookMe,
      @NonNull TextView tvTopupTips,
      @NonNull TextView tvTitle,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView tvEditData,
      @NonNull TextView tvLife,
      @NonNull TextView tvMoney,
      @NonNull ItemView tvSetting,
      @NonNull ItemView tvHelp,
      @NonNull ConstraintLayout clPortrait,
      @NonNull TextView tvLookMe,
      @NonNull TextView tvTopup,
      @NonNull ImageView ivVip,
      @NonNull ItemView tvBeauty,
      @NonNull ItemView tvPriceSetting,
      @NonNull ItemView tvWord,
      @NonNull LinearLayout llUserStatus) {
    // One assignment per final field. Java requires each final field to be set exactly once in the
    // constructor, so a new field needs both a parameter and an assignment here or the class does
    // not compile.
    this.rootLayout = rootView;
    this.banner = banner;
    this.headerImage = headerImage;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.itemFifth = itemFifth;
    this.itemSixth = itemSixth;
    this.itemSeventh = itemSeventh;
    this.itemEighth = itemEighth;
    this.avatarImage = avatarImage;
    this.portrait = portrait;
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    this.statsLayout = statsLayout;
    this.linksLayout = linksLayout;
    this.scrollContent = scrollContent;
    this.bannerLayout = bannerLayout;
    this.sectionLayoutOne = sectionLayoutOne;
    this.sectionLayoutTwo = sectionLayoutTwo;
    this.recyclerList = recyclerList;
    this.itemNinth = itemNinth;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.twoLineOne = twoLineOne;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.twoLineTwo = twoLineTwo;
    this.twoLineThree = twoLineThree;
    this.itemTenth = itemTenth;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.itemEleventh = itemEleventh;
    this.twoLineFour = twoLineFour;
    this.twoLineFive = twoLineFive;
    this.itemTwelfth = itemTwelfth;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.actionText = actionText;
    this.textFourteen = textFourteen;
    this.itemLast = itemLast;
    this.tvTaTaID = tvTaTaID;
    this.tvCloseFriend = tvCloseFriend;
    this.tvFollow = tvFollow;
    this.tvFans = tvFans;
    this.itemBenefit = itemBenefit;
    this.itemTask = itemTask;
    this.itemLevel = itemLevel;
    this.itemInvite = itemInvite;
    this.itemInviteCode = itemInviteCode;
    this.itemReportList = itemReportList;
    this.itemUrl = itemUrl;
    this.itemWallet = itemWallet;
    this.layoutContent = layoutContent;
    this.layoutSign = layoutSign;
    this.bottomRealName = bottomRealName;
    this.tvRealname = tvRealname;
    this.tvRealPhoto = tvRealPhoto;
    this.tvEditRewardTip = tvEditRewardTip;
    this.tvNewLookMe = tvNewLookMe;
    this.tvTopupTips = tvTopupTips;
    this.tvTitle = tvTitle;
    this.scrollView = scrollView;
    this.tvEditData = tvEditData;
    this.tvLife = tvLife;
    this.tvMoney = tvMoney;
    this.tvSetting = tvSetting;
    this.tvHelp = tvHelp;
    this.clPortrait = clPortrait;
    this.tvLookMe = tvLookMe;
    this.tvTopup = tvTopup;
    this.ivVip = ivVip;
    this.tvBeauty = tvBeauty;
    this.tvPriceSetting = tvPriceSetting;
    this.tvWord = tvWord;
    this.llUserStatus = llUserStatus;
  }

  /**
   * Returns rootLayout, the same view that was passed to bind, which callers attach or set as
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any parent, and nothing is attached.
   */
  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates profile_layout and binds it in one step. A missing child makes bind throw after
   * inflation, and if attachToParent is true the root is already inside parent by then.
   */
  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, so the attach below is the only one.
    View root = inflater.inflate(R.layout.profile_layout, parent, false);
    // parent must be non-null whenever attachToParent is true; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by ID in declaration order and builds the binding.
   * rootView must be a ConstraintLayout because the constructor call casts it. That cast runs only
   * after all lookups succeed, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static ProfileLayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its ID.
    int id;
    // id lives outside the labelled block, so after a break it still holds the ID that failed. A
    // break skips straight to the resource-name lookup below.
    missingId: {
      // Lookup order decides which view is reported. If banner and header_image are present but
      // header_layout is absent, id is R.id.header_layout at the break and the message ends in
      // id/header_layout, even if later views are missing too.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      BLConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // itemFirst through itemEighth are checked next, each under its own ID from item_first to
      // item_eighth.
      id = R.id.item_first;
      ItemView itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = R.id.item_second;
      ItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = R.id.item_third;
      ItemView itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = R.id.item_fourth;
      ItemView itemFourth = ViewBindings.findChildViewById(rootView, id);
      if (itemFourth == null) {
        break missingId;
      }

      id = R.id.item_fifth;
      ItemView itemFifth = ViewBindings.findChildViewById(rootView, id);
      if (itemFifth == null) {
        break missingId;
      }

      id = R.id.item_sixth;
      ItemView itemSixth = ViewBindings.findChildViewById(rootView, id);
      if (itemSixth == null) {
        break missingId;
      }

      id = R.id.item_seventh;
      ItemView itemSeventh = ViewBindings.findChildViewById(rootView, id);
      if (itemSeventh == null) {
        break missingId;
      }

      id = R.id.item_eighth;
      ItemView itemEighth = ViewBindings.findChildViewById(rootView, id);
      if (itemEighth == null) {
        break missingId;
      }

      // A view found under an ID but of a different class than declared throws ClassCastException
      // at its assignment, not the missing-view exception below.
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.portrait;
      PortraitView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.links_layout;
      LinearLayout linksLayout = ViewBindings.findChildViewById(rootView, id);
      if (linksLayout == null) {
        break missingId;
      }

      // scroll_content is the first of the two NestedScrollView lookups; scroll_view is checked
      // much later.
      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      BLConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.section_layout_one;
      BLLinearLayout sectionLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutOne == null) {
        break missingId;
      }

      id = R.id.section_layout_two;
      BLLinearLayout sectionLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayoutTwo == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      NoTouchRV recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.item_ninth;
      ItemView itemNinth = ViewBindings.findChildViewById(rootView, id);
      if (itemNinth == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.two_line_one;
      TwoLineTextView twoLineOne = ViewBindings.findChildViewById(rootView, id);
      if (twoLineOne == null) {
        break missingId;
      }

      id = R.id.caption_one;
      TextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = R.id.caption_two;
      TextView captionTwo = ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      id = R.id.two_line_two;
      TwoLineTextView twoLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (twoLineTwo == null) {
        break missingId;
      }

      id = R.id.two_line_three;
      TwoLineTextView twoLineThree = ViewBindings.findChildViewById(rootView, id);
      if (twoLineThree == null) {
        break missingId;
      }

      id = R.id.item_tenth;
      ItemView itemTenth = ViewBindings.findChildViewById(rootView, id);
      if (itemTenth == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.item_eleventh;
      ItemView itemEleventh = ViewBindings.findChildViewById(rootView, id);
      if (itemEleventh == null) {
        break missingId;
      }

      id = R.id.two_line_four;
      TwoLineTextView twoLineFour = ViewBindings.findChildViewById(rootView, id);
      if (twoLineFour == null) {
        break missingId;
      }

      id = R.id.two_line_five;
      TwoLineTextView twoLineFive = ViewBindings.findChildViewById(rootView, id);
      if (twoLineFive == null) {
        break missingId;
      }

      id = R.id.item_twelfth;
      ItemView itemTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (itemTwelfth == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.text_nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.text_ten;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = R.id.text_eleven;
      TextView textEleven = ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = R.id.text_twelve;
      TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
      if (textTwelve == null) {
        break missingId;
      }

      id = R.id.text_thirteen;
      TextView textThirteen = ViewBindings.findChildViewById(rootView, id);
      if (textThirteen == null) {
        break missingId;
      }

      id = R.id.action_text;
      BLTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.text_fourteen;
      TextView textFourteen = ViewBindings.findChildViewById(rootView, id);
      if (textFourteen == null) {
        break missingId;
      }

      // item_last is followed by many more lookups, so finding it does not mean the rest of the
      // layout resolved.
      id = R.id.item_last;
      ItemView itemLast = ViewBindings.findChildViewById(rootView, id);
      if (itemLast == null) {
        break missingId;
      }

      // From here on the IDs carry tv_, item_, layout_, cl_, iv_ and ll_ prefixes. Each is
      // referenced through its R.id constant, so renaming one in the layout removes that constant
      // and breaks compilation here.
      id = R.id.tv_ta_ta_id;
      TextView tvTaTaID = ViewBindings.findChildViewById(rootView, id);
      if (tvTaTaID == null) {
        break missingId;
      }

      id = R.id.tv_close_friend;
      TwoLineTextView tvCloseFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseFriend == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TwoLineTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TwoLineTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.item_benefit;
      ItemView itemBenefit = ViewBindings.findChildViewById(rootView, id);
      if (itemBenefit == null) {
        break missingId;
      }

      id = R.id.item_task;
      ItemView itemTask = ViewBindings.findChildViewById(rootView, id);
      if (itemTask == null) {
        break missingId;
      }

      id = R.id.item_level;
      ItemView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_invite;
      ItemView itemInvite = ViewBindings.findChildViewById(rootView, id);
      if (itemInvite == null) {
        break missingId;
      }

      id = R.id.item_invite_code;
      ItemView itemInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteCode == null) {
        break missingId;
      }

      id = R.id.item_report_list;
      ItemView itemReportList = ViewBindings.findChildViewById(rootView, id);
      if (itemReportList == null) {
        break missingId;
      }

      id = R.id.item_url;
      ItemView itemUrl = ViewBindings.findChildViewById(rootView, id);
      if (itemUrl == null) {
        break missingId;
      }

      id = R.id.item_wallet;
      ItemView itemWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemWallet == null) {
        break missingId;
      }

      // layout_content, layout_sign and bottom_real_name are checked just before the run of tv_
      // text views.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      LinearLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      id = R.id.bottom_real_name;
      LinearLayout bottomRealName = ViewBindings.findChildViewById(rootView, id);
      if (bottomRealName == null) {
        break missingId;
      }

      id = R.id.tv_realname;
      TextView tvRealname = ViewBindings.findChildViewById(rootView, id);
      if (tvRealname == null) {
        break missingId;
      }

      id = R.id.tv_real_photo;
      TextView tvRealPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPhoto == null) {
        break missingId;
      }

      id = R.id.tv_edit_reward_tip;
      TextView tvEditRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_new_look_me;
      TextView tvNewLookMe = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLookMe == null) {
        break missingId;
      }

      id = R.id.tv_topup_tips;
      TextView tvTopupTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_edit_data;
      TextView tvEditData = ViewBindings.findChildViewById(rootView, id);
      if (tvEditData == null) {
        break missingId;
      }

      id = R.id.tv_life;
      TextView tvLife = ViewBindings.findChildViewById(rootView, id);
      if (tvLife == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // tv_setting must resolve to an ItemView. The declared type, not the ID prefix, decides what
      // the layout has to hold here.
      id = R.id.tv_setting;
      ItemView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_help;
      ItemView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.cl_portrait;
      ConstraintLayout clPortrait = ViewBindings.findChildViewById(rootView, id);
      if (clPortrait == null) {
        break missingId;
      }

      id = R.id.tv_look_me;
      TextView tvLookMe = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMe == null) {
        break missingId;
      }

      id = R.id.tv_topup;
      TextView tvTopup = ViewBindings.findChildViewById(rootView, id);
      if (tvTopup == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_beauty;
      ItemView tvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tv_price_setting;
      ItemView tvPriceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSetting == null) {
        break missingId;
      }

      id = R.id.tv_word;
      ItemView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // ll_user_status is the last check. Passing it means every lookup above succeeded, and the
      // root cast below is the only remaining failure point.
      id = R.id.ll_user_status;
      LinearLayout llUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (llUserStatus == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Many neighbours share
      // a type, so a swap still compiles and binds a view to the wrong field.
      return new ProfileLayoutBinding((ConstraintLayout) rootView, banner, headerImage,
          headerLayout, infoLayout, itemFirst, itemSecond, itemThird, itemFourth, itemFifth,
          itemSixth, itemSeventh, itemEighth, avatarImage, portrait, badgeImage, coverImage,
          statsLayout, linksLayout, scrollContent, bannerLayout, sectionLayoutOne, sectionLayoutTwo,
          recyclerList, itemNinth, titleText, subtitleText, twoLineOne, captionOne, captionTwo,
          twoLineTwo, twoLineThree, itemTenth, textOne, textTwo, textThree, textFour, textFive,
          itemEleventh, twoLineFour, twoLineFive, itemTwelfth, textSix, textSeven, textEight,
          textNine, textTen, textEleven, textTwelve, textThirteen, actionText, textFourteen,
          itemLast, tvTaTaID, tvCloseFriend, tvFollow, tvFans, itemBenefit, itemTask, itemLevel, itemInvite, itemInviteCode, itemReportList, itemUrl, itemWallet, layoutContent, layoutSign, bottomRealName, tvRealname, tvRealPhoto, tvEditRewardTip, tvNewLookMe, tvTopupTips, tvTitle, scrollView, tvEditData, tvLife, tvMoney, tvSetting, tvHelp, clPortrait, tvLookMe, tvTopup, ivVip, tvBeauty, tvPriceSetting, tvWord, llUserStatus);
    }
    // Reached only through a break, with id set to the first ID whose lookup returned null;
    // getResourceName turns it into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; for example, it ends in id/tv_word
    // when only that row is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
