/*
 * Holds direct references to the views of the feed item layout so callers can reach them without
 * repeated lookups. A binding is made either by inflate, which builds the view tree and hands it
 * to bind, or by calling bind on a tree that already exists. bind resolves each required child id
 * in a fixed order and wraps the included video layout in its own binding. It then passes all
 * results to the constructor, which only stores them. If any id is absent, no binding is returned
 * and a NullPointerException names the first id that failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrovia.chat.common.view.PhotoRV;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.view.UserSexView;
import com.yunzhimemg.chuai.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import vm.LayoutVideoBinding;

/**
 * Binding for layout item_feed_feed.
 */
public final class ItemFeedBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the passed view to this type only after every lookup succeeds, so
   * the layout's top element must be a ConstraintLayout or bind ends in a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierPhoto;

  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final ImageView ivHeartbeat;

  @NonNull
  public final ImageView ivIsAllowOtherSee;

  @NonNull
  public final ImageView ivSingleView;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final FrameLayout layoutTextContext;

  /**
   * Unlike the other fields, this is a binding, not a view. bind finds the included layout's root
   * by id and wraps it with LayoutVideoBinding.bind, so that layout's inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutVideoBinding layoutVideo;

  @NonNull
  public final ImageView realPortraitTv;

  @NonNull
  public final PhotoRV rvPhoto;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final UserSexView vGender;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvLifeComment;

  public ItemFeedBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierPhoto,
      @NonNull PortraitView ivHead, @NonNull ImageView ivHeartbeat,
      @NonNull ImageView ivIsAllowOtherSee, @NonNull ImageView ivSingleView,
      @NonNull ImageView ivStar, @NonNull LinearLayout layoutStatus,
      @NonNull FrameLayout layoutTextContext, @NonNull LayoutVideoBinding layoutVideo,
      @NonNull ImageView realPortraitTv, @NonNull PhotoRV rvPhoto,
      @NonNull ExpandableTextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvOnline, @NonNull TextView tvStar, @NonNull TextView tvStatus,
      @NonNull TextView tvTag, @NonNull TextView tvTime, @NonNull UserSexView vGender,
      @NonNull ImageView vipIv, @NonNull LottieAnimationView lottie, @NonNull ImageView ivMore,
      @NonNull TextView tvLifeComment) {
    this.rootView = rootView;
    this.barrierPhoto = barrierPhoto;
    this.ivHead = ivHead;
    this.ivHeartbeat = ivHeartbeat;
    this.ivIsAllowOtherSee = ivIsAllowOtherSee;
    this.ivSingleView = ivSingleView;
    this.ivStar = ivStar;
    this.layoutStatus = layoutStatus;
    this.layoutTextContext = layoutTextContext;
    this.layoutVideo = layoutVideo;
    this.realPortraitTv = realPortraitTv;
    this.rvPhoto = rvPhoto;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvStar = tvStar;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.vGender = vGender;
    this.vipIv = vipIv;
    this.lottie = lottie;
    this.ivMore = ivMore;
    this.tvLifeComment = tvLifeComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout given to the constructor, typed more narrowly than the
    // View the ViewBinding interface declares.
    return rootView;
  }

  /**
   * Each id is looked up among rootView's descendants with ViewBindings.findChildViewById, which
   * returns null instead of throwing when the id is absent. The checks run in the order below and
   * stop at the first miss, so only that id is reported. For example, if iv_head and tv_name are
   * both absent, the message names iv_head and tv_name is never looked up.
   */
  @NonNull
  public static ItemFeedBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // id is reassigned just before each lookup, so after a break it still holds the id that
      // failed, which the code after the block turns into a name.
      id = R.id.barrier_photo;
      Barrier barrierPhoto = ViewBindings.findChildViewById(rootView, id);
      if (barrierPhoto == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_heartbeat;
      ImageView ivHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartbeat == null) {
        break missingId;
      }

      id = R.id.iv_isAllowOtherSee;
      ImageView ivIsAllowOtherSee = ViewBindings.findChildViewById(rootView, id);
      if (ivIsAllowOtherSee == null) {
        break missingId;
      }

      id = R.id.iv_single_view;
      ImageView ivSingleView = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleView == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_text_context;
      FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // Fetched as a plain View because the included layout is not used directly but wrapped into
      // its own binding below.
      View layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is always built from a view that was
      // found. Anything it throws is not caught here and reaches the caller of bind.
      LayoutVideoBinding layoutVideo18 = LayoutVideoBinding.bind(layoutVideo);

      id = R.id.realPortraitTv;
      ImageView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      PhotoRV rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vGender;
      UserSexView vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_life_comment;
      TextView tvLifeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeComment == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. If all ids are present but the root is not a
      // ConstraintLayout, the cast fails here with a ClassCastException rather than the
      // missing-view error.
      return new ItemFeedBinding((ConstraintLayout) rootView, barrierPhoto, ivHead, ivHeartbeat,
          ivIsAllowOtherSee, ivSingleView, ivStar, layoutStatus, layoutTextContext, layoutVideo18,
          realPortraitTv, rvPhoto, tvContent, tvName, tvOnline, tvStar, tvStatus, tvTag, tvTime,
          vGender, vipIv, lottie, ivMore, tvLifeComment);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root is inflated with no container to resolve its layout
    // parameters against, and the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can create layout parameters
    // suited to that parent while attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_feed_feed, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws. addView runs before bind,
    // so the view is already in the parent if bind then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
