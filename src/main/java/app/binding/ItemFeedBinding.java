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
import c4.c_2;
import c4.d_2;
import layouts.LayoutVideoBinding;

/**
 * Binding for layout item_feed_feed.
 */
public final class ItemFeedBinding implements c_2 {
  @g.o0_2
  public final ConstraintLayout rootView;

  @g.o0_2
  public final Barrier barrierPhoto;

  @g.o0_2
  public final PortraitView ivHead;

  @g.o0_2
  public final ImageView ivHeartbeat;

  @g.o0_2
  public final ImageView ivIsAllowOtherSee;

  @g.o0_2
  public final ImageView ivSingleView;

  @g.o0_2
  public final ImageView ivStar;

  @g.o0_2
  public final LinearLayout layoutStatus;

  @g.o0_2
  public final FrameLayout layoutTextContext;

  @g.o0_2
  public final LayoutVideoBinding layoutVideo;

  @g.o0_2
  public final ImageView realPortraitTv;

  @g.o0_2
  public final PhotoRV rvPhoto;

  @g.o0_2
  public final ExpandableTextView tvContent;

  @g.o0_2
  public final TextView tvName;

  @g.o0_2
  public final TextView tvOnline;

  @g.o0_2
  public final TextView tvStar;

  @g.o0_2
  public final TextView tvStatus;

  @g.o0_2
  public final TextView tvTag;

  @g.o0_2
  public final TextView tvTime;

  @g.o0_2
  public final UserSexView vGender;

  @g.o0_2
  public final ImageView vipIv;

  public ItemFeedBinding(@g.o0_2 ConstraintLayout rootView, @g.o0_2 Barrier barrierPhoto,
      @g.o0_2 PortraitView ivHead, @g.o0_2 ImageView ivHeartbeat,
      @g.o0_2 ImageView ivIsAllowOtherSee, @g.o0_2 ImageView ivSingleView,
      @g.o0_2 ImageView ivStar, @g.o0_2 LinearLayout layoutStatus,
      @g.o0_2 FrameLayout layoutTextContext, @g.o0_2 LayoutVideoBinding layoutVideo,
      @g.o0_2 ImageView realPortraitTv, @g.o0_2 PhotoRV rvPhoto,
      @g.o0_2 ExpandableTextView tvContent, @g.o0_2 TextView tvName,
      @g.o0_2 TextView tvOnline, @g.o0_2 TextView tvStar, @g.o0_2 TextView tvStatus,
      @g.o0_2 TextView tvTag, @g.o0_2 TextView tvTime, @g.o0_2 UserSexView vGender,
      @g.o0_2 ImageView vipIv) {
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
  }

  @Override
  @g.o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every listed view is required. Binding either returns a fully filled instance or throws, so no
   * field is ever left null.
   */
  @g.o0_2
  public static ItemFeedBinding bind(@g.o0_2 View rootView) {
    // Each missing view breaks out with its id, which the error below reports.
    int id;
    // Reordering the lookups changes only which id is reported when several are missing. The
    // result for a complete layout is the same.
    missingId: {
      id = R.ViewIds.barrier_photo;
      Barrier barrierPhoto = d_2.a(rootView, id);
      if (barrierPhoto == null) {
        break missingId;
      }

      id = R.ViewIds.iv_head;
      PortraitView ivHead = d_2.a(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.ViewIds.iv_heartbeat;
      ImageView ivHeartbeat = d_2.a(rootView, id);
      if (ivHeartbeat == null) {
        break missingId;
      }

      id = R.ViewIds.iv_isAllowOtherSee;
      ImageView ivIsAllowOtherSee = d_2.a(rootView, id);
      if (ivIsAllowOtherSee == null) {
        break missingId;
      }

      id = R.ViewIds.iv_single_view;
      ImageView ivSingleView = d_2.a(rootView, id);
      if (ivSingleView == null) {
        break missingId;
      }

      id = R.ViewIds.iv_star;
      ImageView ivStar = d_2.a(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.ViewIds.layout_status;
      LinearLayout layoutStatus = d_2.a(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.ViewIds.layout_text_context;
      FrameLayout layoutTextContext = d_2.a(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      // This id names an included layout. It is read as a plain View and then wrapped in its own
      // binding.
      id = R.ViewIds.layout_video;
      View layoutVideo = d_2.a(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks. A view missing inside the included
      // layout is reported by that binding, not by the error below.
      LayoutVideoBinding layoutVideo18 = LayoutVideoBinding.bind(layoutVideo);

      id = R.ViewIds.realPortraitTv;
      ImageView realPortraitTv = d_2.a(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.ViewIds.rv_photo;
      PhotoRV rvPhoto = d_2.a(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.ViewIds.tv_content;
      ExpandableTextView tvContent = d_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.ViewIds.tv_name;
      TextView tvName = d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.ViewIds.tv_online;
      TextView tvOnline = d_2.a(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.ViewIds.tv_star;
      TextView tvStar = d_2.a(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.ViewIds.tv_status;
      TextView tvStatus = d_2.a(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.ViewIds.tv_tag;
      TextView tvTag = d_2.a(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.ViewIds.tv_time;
      TextView tvTime = d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.ViewIds.vGender;
      UserSexView vGender = d_2.a(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.ViewIds.vipIv;
      ImageView vipIv = d_2.a(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemFeedBinding((ConstraintLayout) rootView, barrierPhoto, ivHead, ivHeartbeat,
          ivIsAllowOtherSee, ivSingleView, ivStar, layoutStatus, layoutTextContext, layoutVideo18,
          realPortraitTv, rvPhoto, tvContent, tvName, tvOnline, tvStar, tvStatus, tvTag, tvTime,
          vGender, vipIv);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @g.o0_2
  public static ItemFeedBinding inflate(@g.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @g.o0_2
  public static ItemFeedBinding inflate(@g.o0_2 LayoutInflater inflater,
      @g.q0 ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view.
    View root = inflater.inflate(R.layout.item_feed_feed, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
