/*
 * Binds the views of the camera_panel layout to typed final fields, so callers reach each widget
 * without repeated id lookups. The inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each required child by id in a fixed order, wraps the included bottom bar in its
 * own TitleBarBinding, and builds the instance in one constructor call. If a looked-up child is
 * absent, bind throws a NullPointerException naming the first missing id, so a binding returned by
 * bind holds no null field. Every field is final and set once, so the binding keeps pointing at
 * the views of the tree it was built from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.nama.ui.FaceUnityEffectsView;
import com.google.android.material.imageview.ShapeableImageView;
import com.sunfusheng.marqueeview.MarqueeView;

import co.R;

/**
 * Holds one reference per bound view and no other state; instances come from bind, either directly
 * or through inflate, unless the public constructor is called by hand.
 */
public final class CameraPanelBinding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot returns it, and bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout effectsLayout;

  @NonNull
  public final ConstraintLayout beautyLayout;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ConstraintLayout stickerLayout;

  @NonNull
  public final CheckedTextView tabBeauty;

  @NonNull
  public final CheckedTextView tabFilter;

  @NonNull
  public final CheckedTextView tabSticker;

  @NonNull
  public final CheckedTextView tabMakeup;

  @NonNull
  public final CheckedTextView tabBody;

  @NonNull
  public final CheckedTextView tabAvatar;

  @NonNull
  public final CheckedTextView tabSkin;

  @NonNull
  public final CheckedTextView tabShape;

  @NonNull
  public final CheckedTextView tabFace;

  @NonNull
  public final CheckedTextView tabHair;

  @NonNull
  public final CheckedTextView tabLight;

  @NonNull
  public final CheckedTextView tabEyes;

  @NonNull
  public final CheckedTextView tabMouth;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RelativeLayout musicPanel;

  @NonNull
  public final FaceUnityEffectsView effectsView;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView shootButton;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final ImageView switchCameraIcon;

  @NonNull
  public final ImageView beautyIcon;

  @NonNull
  public final ImageView stickerIcon;

  /**
   * Binding for the included title bar layout rather than a raw view; its own fields reach the
   * children inside that include.
   */
  @NonNull
  public final TitleBarBinding bottomBar;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView effectsList;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final TextureView previewTexture;

  @NonNull
  public final Chronometer recordTimer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Stores each argument as given and checks none of them; bind does the null checks before
   * calling it, so code that calls it directly must supply non-null views itself.
   */
  public CameraPanelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout toolbarLayout, @NonNull ConstraintLayout effectsLayout,
      @NonNull ConstraintLayout beautyLayout, @NonNull ConstraintLayout filterLayout,
      @NonNull ConstraintLayout stickerLayout, @NonNull CheckedTextView tabBeauty,
      @NonNull CheckedTextView tabFilter, @NonNull CheckedTextView tabSticker,
      @NonNull CheckedTextView tabMakeup, @NonNull CheckedTextView tabBody,
      @NonNull CheckedTextView tabAvatar, @NonNull CheckedTextView tabSkin,
      @NonNull CheckedTextView tabShape, @NonNull CheckedTextView tabFace,
      @NonNull CheckedTextView tabHair, @NonNull CheckedTextView tabLight,
      @NonNull CheckedTextView tabEyes, @NonNull CheckedTextView tabMouth,
      @NonNull ConstraintLayout bottomLayout, @NonNull RelativeLayout musicPanel,
      @NonNull FaceUnityEffectsView effectsView, @NonNull FrameLayout previewFrame,
      @NonNull ImageView closeButton, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView shootButton, @NonNull ImageView flashIcon,
      @NonNull ImageView switchCameraIcon, @NonNull ImageView beautyIcon,
      @NonNull ImageView stickerIcon, @NonNull TitleBarBinding bottomBar,
      @NonNull LinearLayout tipsLayout, @NonNull MarqueeView marqueeView,
      @NonNull RecyclerView effectsList, @NonNull TextureView textureView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView countdownText, @NonNull TextView durationText,
      @NonNull TextView hintText, @NonNull TextView volumeText,
      @NonNull TextureView previewTexture, @NonNull Chronometer recordTimer,
      @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootLayout = rootLayout;
    this.toolbarLayout = toolbarLayout;
    this.effectsLayout = effectsLayout;
    this.beautyLayout = beautyLayout;
    this.filterLayout = filterLayout;
    this.stickerLayout = stickerLayout;
    this.tabBeauty = tabBeauty;
    this.tabFilter = tabFilter;
    this.tabSticker = tabSticker;
    this.tabMakeup = tabMakeup;
    this.tabBody = tabBody;
    this.tabAvatar = tabAvatar;
    this.tabSkin = tabSkin;
    this.tabShape = tabShape;
    this.tabFace = tabFace;
    this.tabHair = tabHair;
    this.tabLight = tabLight;
    this.tabEyes = tabEyes;
    this.tabMouth = tabMouth;
    this.bottomLayout = bottomLayout;
    this.musicPanel = musicPanel;
    this.effectsView = effectsView;
    this.previewFrame = previewFrame;
    this.closeButton = closeButton;
    this.avatarImage = avatarImage;
    this.shootButton = shootButton;
    this.flashIcon = flashIcon;
    this.switchCameraIcon = switchCameraIcon;
    this.beautyIcon = beautyIcon;
    this.stickerIcon = stickerIcon;
    this.bottomBar = bottomBar;
    this.tipsLayout = tipsLayout;
    this.marqueeView = marqueeView;
    this.effectsList = effectsList;
    this.textureView = textureView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countdownText = countdownText;
    this.durationText = durationText;
    this.hintText = hintText;
    this.volumeText = volumeText;
    this.previewTexture = previewTexture;
    this.recordTimer = recordTimer;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Returns the same root object on each call; this is the view a caller sets as content or adds
   * to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds the returned root to a container
   * itself.
   */
  @NonNull
  public static CameraPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with attachToRoot true, LayoutInflater would return the
    // parent instead of the new root, and bind needs the inflated root. Passing the parent still
    // lets the inflater build layout parameters that suit it.
    View root = inflater.inflate(R.layout.camera_panel, parent, false);
    // The view is added before its children are bound; attachToParent true needs a non-null
    // parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from camera_panel, whether by inflate or elsewhere. The root must
   * be a ConstraintLayout, or the cast at the end throws ClassCastException. Each required child
   * is looked up under rootView, and the included bottom bar is also bound with its own checks.
   */
  @NonNull
  public static CameraPanelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // A labeled block instead of nested ifs: each failed lookup jumps straight to the error code
    // after the block, and reaching the return at its end means every lookup inside succeeded.
    missingId: {
      id = R.id.toolbar_layout;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // has it. The generic result is cast at this assignment, so a view that has this id but is
      // of another class fails with ClassCastException, not with the missing-view error.
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.effects_layout;
      ConstraintLayout effectsLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectsLayout == null) {
        break missingId;
      }

      id = R.id.beauty_layout;
      ConstraintLayout beautyLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyLayout == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.sticker_layout;
      ConstraintLayout stickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayout == null) {
        break missingId;
      }

      // The tab views follow in a fixed order, and that order decides which id the error names
      // when several are missing. For example, if both tab_filter and tab_mouth are absent, the
      // block breaks at tab_filter and the message names only that id.
      id = R.id.tab_beauty;
      CheckedTextView tabBeauty = ViewBindings.findChildViewById(rootView, id);
      if (tabBeauty == null) {
        break missingId;
      }

      id = R.id.tab_filter;
      CheckedTextView tabFilter = ViewBindings.findChildViewById(rootView, id);
      if (tabFilter == null) {
        break missingId;
      }

      id = R.id.tab_sticker;
      CheckedTextView tabSticker = ViewBindings.findChildViewById(rootView, id);
      if (tabSticker == null) {
        break missingId;
      }

      id = R.id.tab_makeup;
      CheckedTextView tabMakeup = ViewBindings.findChildViewById(rootView, id);
      if (tabMakeup == null) {
        break missingId;
      }

      id = R.id.tab_body;
      CheckedTextView tabBody = ViewBindings.findChildViewById(rootView, id);
      if (tabBody == null) {
        break missingId;
      }

      id = R.id.tab_avatar;
      CheckedTextView tabAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tabAvatar == null) {
        break missingId;
      }

      id = R.id.tab_skin;
      CheckedTextView tabSkin = ViewBindings.findChildViewById(rootView, id);
      if (tabSkin == null) {
        break missingId;
      }

      id = R.id.tab_shape;
      CheckedTextView tabShape = ViewBindings.findChildViewById(rootView, id);
      if (tabShape == null) {
        break missingId;
      }

      id = R.id.tab_face;
      CheckedTextView tabFace = ViewBindings.findChildViewById(rootView, id);
      if (tabFace == null) {
        break missingId;
      }

      id = R.id.tab_hair;
      CheckedTextView tabHair = ViewBindings.findChildViewById(rootView, id);
      if (tabHair == null) {
        break missingId;
      }

      id = R.id.tab_light;
      CheckedTextView tabLight = ViewBindings.findChildViewById(rootView, id);
      if (tabLight == null) {
        break missingId;
      }

      id = R.id.tab_eyes;
      CheckedTextView tabEyes = ViewBindings.findChildViewById(rootView, id);
      if (tabEyes == null) {
        break missingId;
      }

      id = R.id.tab_mouth;
      CheckedTextView tabMouth = ViewBindings.findChildViewById(rootView, id);
      if (tabMouth == null) {
        break missingId;
      }

      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      id = R.id.music_panel;
      RelativeLayout musicPanel = ViewBindings.findChildViewById(rootView, id);
      if (musicPanel == null) {
        break missingId;
      }

      id = R.id.effects_view;
      FaceUnityEffectsView effectsView = ViewBindings.findChildViewById(rootView, id);
      if (effectsView == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.shoot_button;
      ImageView shootButton = ViewBindings.findChildViewById(rootView, id);
      if (shootButton == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.switch_camera_icon;
      ImageView switchCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraIcon == null) {
        break missingId;
      }

      id = R.id.beauty_icon;
      ImageView beautyIcon = ViewBindings.findChildViewById(rootView, id);
      if (beautyIcon == null) {
        break missingId;
      }

      id = R.id.sticker_icon;
      ImageView stickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (stickerIcon == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      // Looked up as a plain View because only its presence is checked here; its children are
      // checked by TitleBarBinding.bind in the next step.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // TitleBarBinding.bind checks the included layout's own children. A missing child there
      // throws from that call, not through the missingId path below.
      TitleBarBinding bottomBarBinding = TitleBarBinding.bind(bottomBar);

      id = R.id.tips_layout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.effects_list;
      RecyclerView effectsList = ViewBindings.findChildViewById(rootView, id);
      if (effectsList == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.camera_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.camera_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.volume_text;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      id = R.id.preview_texture;
      TextureView previewTexture = ViewBindings.findChildViewById(rootView, id);
      if (previewTexture == null) {
        break missingId;
      }

      id = R.id.record_timer;
      Chronometer recordTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordTimer == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // This is the last lookup; control reaches the constructor call below only after it
      // succeeds.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // rootView is cast for the root field. The views gathered above go to the constructor by
      // position, so the argument order must match its parameter list; several arguments share a
      // type, and a swap between them would still compile.
      return new CameraPanelBinding((ConstraintLayout) rootView, toolbarLayout, effectsLayout,
          beautyLayout, filterLayout, stickerLayout, tabBeauty, tabFilter, tabSticker, tabMakeup,
          tabBody, tabAvatar, tabSkin, tabShape, tabFace, tabHair, tabLight, tabEyes, tabMouth,
          bottomLayout, musicPanel, effectsView, previewFrame, closeButton, avatarImage, shootButton,
          flashIcon, switchCameraIcon, beautyIcon, stickerIcon, bottomBarBinding, tipsLayout,
          marqueeView, effectsList, textureView, titleText, subtitleText, countdownText,
          durationText, hintText, volumeText, previewTexture, recordTimer, topDivider, bottomDivider);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // the integer into its full package:type/entry name so that the message is readable; a missing
    // shoot button, for example, gives a message ending in :id/shoot_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller gets a binding with all views present or fails
    // at bind time, not later on first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
