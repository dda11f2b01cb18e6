/*
 * Collects typed references to the views of a dialog layout whose root is a ConstraintLayout: a
 * video Group, close and control images, a PortraitView, several icon ImageViews, status and text
 * containers, a ProgressBar, an ExpandableTextView and a set of TextViews. inflate builds the
 * hierarchy and passes its root to bind, which looks up every view in a fixed order and stops at
 * the first one missing. Only when all lookups succeed is the binding constructed, so every field
 * of a returned instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrovia.chat.common.view.PortraitView;
import com.yunzhimemg.chuai.R;

public final class FeedImageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of the views it references in
   * the layout.
   */
  @NonNull
  public final Group groupVideo;

  @NonNull
  public final ImageView closeIv;

  /**
   * Bound to the view with id iv_control, not to an id named after play.
   */
  @NonNull
  public final ImageView playIv;

  /**
   * Custom view bound from iv_head; the lookup is generic, so the id must refer to a PortraitView
   * or the assignment fails with ClassCastException.
   */
  @NonNull
  public final PortraitView portraitView;

  @NonNull
  public final ImageView ivHeartbeat;

  @NonNull
  public final ImageView ivIsAllowOtherSee;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final FrameLayout layoutTextContext;

  /**
   * Bound from progress_video.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Despite the Tv suffix this is an ImageView, bound from the id realPortraitTv.
   */
  @NonNull
  public final ImageView realPortraitTv;

  @NonNull
  public final ExpandableTextView tvContent;

  /**
   * Bound from tv_end_time, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView titleTv;

  /**
   * Bound from tvGender, not an age id.
   */
  @NonNull
  public final TextView ageTv;

  @NonNull
  public final TextView tvName;

  /**
   * A TextView bound from tv_pager_indicator, not a pager widget.
   */
  @NonNull
  public final TextView pagerView;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Paired by name with ivStar; the two come from separate ids, tv_star and iv_star.
   */
  @NonNull
  public final TextView tvStar;

  /**
   * Bound from tv_start_time.
   */
  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTag;

  /**
   * Bound from tv_time; distinct from titleTv and progressTv, which come from the end and start
   * time ids.
   */
  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView vipIv;

  /**
   * Fields map one-to-one to these arguments in declaration order; bind passes them in that order,
   * so reordering parameters here requires the same change in the call at the end of bind.
   */
  public FeedImageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupVideo,
      @NonNull ImageView closeIv, @NonNull ImageView playIv, @NonNull PortraitView portraitView, @NonNull ImageView ivHeartbeat,
      @NonNull ImageView ivIsAllowOtherSee, @NonNull ImageView moreIv, @NonNull ImageView ivStar,
      @NonNull LinearLayout statusLayout, @NonNull FrameLayout layoutTextContext,
      @NonNull ProgressBar progressBar, @NonNull ImageView realPortraitTv,
      @NonNull ExpandableTextView tvContent, @NonNull TextView titleTv,
      @NonNull TextView ageTv, @NonNull TextView tvName,
      @NonNull TextView pagerView, @NonNull TextView tvRecommend,
      @NonNull TextView tvStar, @NonNull TextView progressTv, @NonNull TextView tvStatus,
      @NonNull TextView tvTag, @NonNull TextView timeTv, @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.groupVideo = groupVideo;
    this.closeIv = closeIv;
    this.playIv = playIv;
    this.portraitView = portraitView;
    this.ivHeartbeat = ivHeartbeat;
    this.ivIsAllowOtherSee = ivIsAllowOtherSee;
    this.moreIv = moreIv;
    this.ivStar = ivStar;
    this.statusLayout = statusLayout;
    this.layoutTextContext = layoutTextContext;
    this.progressBar = progressBar;
    this.realPortraitTv = realPortraitTv;
    this.tvContent = tvContent;
    this.titleTv = titleTv;
    this.ageTv = ageTv;
    this.tvName = tvName;
    this.pagerView = pagerView;
    this.tvRecommend = tvRecommend;
    this.tvStar = tvStar;
    this.progressTv = progressTv;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.timeTv = timeTv;
    this.vipIv = vipIv;
  }

  /**
   * Returns the same root passed to the constructor, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout params come from the
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_feed_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedImageDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in field order; the first missing view ends the block, and later ids are not
      // checked. For example, if iv_close and tv_tag were both absent, the error names only
      // iv_close.
      id = R.id.group_video;
      Group groupVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PortraitView portraitView = ViewBindings.findChildViewById(rootView, id);
      if (portraitView == null) {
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

      id = R.id.iv_more;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.layout_text_context;
      FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      id = R.id.progress_video;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      ImageView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // ExpandableTextView comes from the library imported above; the id tv_content must point to
      // that type in the layout.
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pager_indicator;
      TextView pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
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
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // All twenty-four child views were found, so the root is cast to ConstraintLayout and the
      // binding built; a root of another type throws ClassCastException.
      return new FeedImageDialogBinding((ConstraintLayout) rootView, groupVideo, closeIv, playIv,
          portraitView, ivHeartbeat, ivIsAllowOtherSee, moreIv, ivStar, statusLayout,
          layoutTextContext, progressBar, realPortraitTv, tvContent, titleTv, ageTv,
          tvName, pagerView, tvRecommend, tvStar, progressTv, tvStatus, tvTag,
          timeTv, vipIv);
    }
    // Reached only by a break, so id holds the one view that was not found; its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
