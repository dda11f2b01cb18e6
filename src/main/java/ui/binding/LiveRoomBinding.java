/*
 * Binds the live_room layout's views, including two constraint groups and two Lottie animation
 * views, to typed final fields. inflate passes the inflated root to bind. bind checks each
 * required child in a fixed order inside a labeled block; at the first one not found, it leaves
 * the block and throws a NullPointerException naming that id. The root must be a ConstraintLayout,
 * since bind casts it for the root field. The fields are set once in the constructor and refer to
 * the views of the tree given to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import co.R;

public final class LiveRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Group is a helper that lists other views by id, so they can be shown or
   * hidden together by changing the group's visibility.
   */
  @NonNull
  public final Group topGroup;

  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LottieAnimationView leftAnimation;

  @NonNull
  public final LottieAnimationView rightAnimation;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  /**
   * Stores the arguments as given, with no checks; bind is the path that checks them first.
   */
  public LiveRoomBinding(@NonNull ConstraintLayout rootLayout, @NonNull Group topGroup,
      @NonNull Group bottomGroup, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull LinearLayout statsLayout, @NonNull LinearLayout actionsLayout,
      @NonNull LottieAnimationView leftAnimation,
      @NonNull LottieAnimationView rightAnimation, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.topGroup = topGroup;
    this.bottomGroup = bottomGroup;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.statsLayout = statsLayout;
    this.actionsLayout = actionsLayout;
    this.leftAnimation = leftAnimation;
    this.rightAnimation = rightAnimation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the new root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.live_room, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported. For example, if header_layout and status_text are
   * both absent, the block breaks at header_layout and the message names only that id.
   */
  @NonNull
  public static LiveRoomBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.top_group;
      // A Group is found by id like any other child; if a view has this id but is of another
      // class, this assignment fails with ClassCastException.
      Group topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      id = R.id.bottom_group;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = R.id.stats_layout;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.left_animation;
      LottieAnimationView leftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (leftAnimation == null) {
        break missingId;
      }

      id = R.id.right_animation;
      LottieAnimationView rightAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rightAnimation == null) {
        break missingId;
      }

      id = R.id.room_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.room_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The arguments are passed by position and many share a type, so their order must follow the
      // constructor's parameter list.
      return new LiveRoomBinding((ConstraintLayout) rootView, topGroup, bottomGroup, headerLayout,
          contentLayout, footerLayout, statsLayout, actionsLayout, leftAnimation, rightAnimation,
          titleText, subtitleText, countText, nameText, timeText, statusText);
    }
    // Reached only by a break; getResourceName gives the id's full resource name, so the message
    // shows which entry of the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
