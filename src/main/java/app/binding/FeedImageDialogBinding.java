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

/**
 * Holds the views of the dialog_feed_image layout, found once in bind() so callers do not repeat
 * findViewById lookups.
 */
public final class FeedImageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupVideo;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView controlIv;

  @NonNull
  public final PortraitView headPortrait;

  @NonNull
  public final ImageView heartbeatIv;

  @NonNull
  public final ImageView allowOtherSeeIv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final ImageView starIv;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final FrameLayout textContextLayout;

  @NonNull
  public final ProgressBar progressVideo;

  @NonNull
  public final ImageView realPortraitIv;

  @NonNull
  public final ExpandableTextView contentText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pagerIndicatorText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView starText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView vipIv;

  /**
   * Every argument must be a view that is already in the inflated tree. bind() only calls this
   * after each lookup has returned non-null.
   */
  public FeedImageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupVideo,
      @NonNull ImageView closeIv, @NonNull ImageView controlIv, @NonNull PortraitView headPortrait, @NonNull ImageView heartbeatIv,
      @NonNull ImageView allowOtherSeeIv, @NonNull ImageView moreIv, @NonNull ImageView starIv,
      @NonNull LinearLayout statusLayout, @NonNull FrameLayout textContextLayout,
      @NonNull ProgressBar progressVideo, @NonNull ImageView realPortraitIv,
      @NonNull ExpandableTextView contentText, @NonNull TextView endTimeText,
      @NonNull TextView genderText, @NonNull TextView nameText,
      @NonNull TextView pagerIndicatorText, @NonNull TextView recommendText,
      @NonNull TextView starText, @NonNull TextView startTimeText, @NonNull TextView statusText,
      @NonNull TextView tagText, @NonNull TextView timeText, @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.groupVideo = groupVideo;
    this.closeIv = closeIv;
    this.controlIv = controlIv;
    this.headPortrait = headPortrait;
    this.heartbeatIv = heartbeatIv;
    this.allowOtherSeeIv = allowOtherSeeIv;
    this.moreIv = moreIv;
    this.starIv = starIv;
    this.statusLayout = statusLayout;
    this.textContextLayout = textContextLayout;
    this.progressVideo = progressVideo;
    this.realPortraitIv = realPortraitIv;
    this.contentText = contentText;
    this.endTimeText = endTimeText;
    this.genderText = genderText;
    this.nameText = nameText;
    this.pagerIndicatorText = pagerIndicatorText;
    this.recommendText = recommendText;
    this.starText = starText;
    this.startTimeText = startTimeText;
    this.statusText = statusText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params come from the XML alone, and the result is
    // never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's LayoutParams be generated for the root without
    // attaching it yet. Attaching here and again below would add the view twice.
    View root = inflater.inflate(R.layout.dialog_feed_image, parent, false);
    // If attachToParent is true, parent must not be null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is bound after it is attached, so a missing child view fails even though the root
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static FeedImageDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each lookup breaks out of this block on the first missing view. Falling through to the throw
    // below means id still holds that view's id. The lookups run in a fixed order, so with several
    // views missing only the first one in that order is reported.
    missingId: {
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
      ImageView controlIv = ViewBindings.findChildViewById(rootView, id);
      if (controlIv == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PortraitView headPortrait = ViewBindings.findChildViewById(rootView, id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.iv_heartbeat;
      ImageView heartbeatIv = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatIv == null) {
        break missingId;
      }

      id = R.id.iv_isAllowOtherSee;
      ImageView allowOtherSeeIv = ViewBindings.findChildViewById(rootView, id);
      if (allowOtherSeeIv == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView starIv = ViewBindings.findChildViewById(rootView, id);
      if (starIv == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.layout_text_context;
      FrameLayout textContextLayout = ViewBindings.findChildViewById(rootView, id);
      if (textContextLayout == null) {
        break missingId;
      }

      id = R.id.progress_video;
      ProgressBar progressVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressVideo == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      ImageView realPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitIv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_pager_indicator;
      TextView pagerIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorText == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView starText = ViewBindings.findChildViewById(rootView, id);
      if (starText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. This is
      // not reported as a missing view.
      return new FeedImageDialogBinding((ConstraintLayout) rootView, groupVideo, closeIv, controlIv,
          headPortrait, heartbeatIv, allowOtherSeeIv, moreIv, starIv, statusLayout,
          textContextLayout, progressVideo, realPortraitIv, contentText, endTimeText, genderText,
          nameText, pagerIndicatorText, recommendText, starText, startTimeText, statusText, tagText,
          timeText, vipIv);
    }
    // Turns the numeric id into its resource name for the message. This can only be reached after
    // a break, so id is always assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
