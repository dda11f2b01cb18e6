/*
 * Binds the chat_screen layout, the largest tree here. It covers a banner, a top bar, an input
 * area with its icons and edit box, emoji and more frames, panel-switch library views, the message
 * and history lists, and many text, call and container views. inflate creates the tree and passes
 * it to bind, which checks all fifty-one child ids one by one and builds the binding only when
 * every one is present. The constructor just stores each view in a final public field, and getRoot
 * exposes the top ConstraintLayout for the host to show.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.garrovia.chat.common.view.CusContentContainer;
import com.garrovia.chat.im.widget.AutoHidePanelRecyclerView;
import com.youth.banner.Banner;

import app.chat.R;

public final class ChatScreenBinding implements ViewBinding {
  /**
   * This is the root view itself and is not looked up by id. bind casts whatever view it receives
   * to ConstraintLayout, and getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Carousel view from the banner library. It is the first id bind checks, so if it is missing no
   * other lookup runs.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ConstraintLayout chatArea;

  @NonNull
  public final ConstraintLayout inputArea;

  @NonNull
  public final ConstraintLayout moreArea;

  @NonNull
  public final CusContentContainer contentContainer;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final FrameLayout emojiFrame;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final FrameLayout extraFrame;

  /**
   * A ConstraintLayout Group helper. It is a View in the tree and is found by id like the rest,
   * but it controls the visibility of the views it references rather than drawing content.
   */
  @NonNull
  public final Group tabGroup;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final ImageView keyboardIcon;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View dividerView;

  /**
   * These three are views from the panel-switch library. The binding only holds references to them
   * and sets up no panel behaviour itself.
   */
  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelView;

  @NonNull
  public final PanelSwitchLayout panelSwitch;

  /**
   * Uses the same R.id.message_list and class as ChatListBinding's list. Ids are shared across
   * layouts, so each binding holds the view from its own tree.
   */
  @NonNull
  public final AutoHidePanelRecyclerView messageList;

  /**
   * A plain RecyclerView, unlike messageList. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unreadText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView actionText;

  /**
   * These iv, cl and tv prefixed fields follow their view ids' naming, unlike the fields above,
   * but they are bound the same way.
   */
  @NonNull
  public final ImageView ivAudioCall;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final ImageView ivCloseBanner;

  @NonNull
  public final ConstraintLayout clTopic;

  @NonNull
  public final ConstraintLayout clNextMsg;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final TextView tvAddTopic;

  @NonNull
  public final TextView tvVideoFreeGuide;

  /**
   * The four emoji views are typed as plain View, so callers must cast them to reach any subclass
   * API.
   */
  @NonNull
  public final View emojiEntry;

  @NonNull
  public final View emojiContent;

  @NonNull
  public final View emojiTabs;

  @NonNull
  public final View emojiPlaceholder;

  /**
   * Takes every child in the order bind looks them up. The list is long and positional, so
   * swapping two arguments of the same type, such as two TextViews, still compiles and binds the
   * wrong view to a field.
   */
  public ChatScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout topBar, @NonNull ConstraintLayout chatArea,
      @NonNull ConstraintLayout inputArea, @NonNull ConstraintLayout moreArea,
      @NonNull CusContentContainer contentContainer, @NonNull EditText inputEdit,
      @NonNull FrameLayout emojiFrame, @NonNull FrameLayout moreFrame,
      @NonNull FrameLayout extraFrame, @NonNull Group tabGroup, @NonNull ImageView voiceIcon,
      @NonNull ImageView cameraIcon, @NonNull ImageView emojiIcon, @NonNull ImageView moreIcon,
      @NonNull ImageView sendIcon, @NonNull ImageView keyboardIcon, @NonNull ImageView micIcon,
      @NonNull ImageView closeIcon, @NonNull ImageView avatarIcon, @NonNull ImageView backIcon,
      @NonNull ConstraintLayout footerLayout, @NonNull View dividerView,
      @NonNull PanelContainer panelContainer, @NonNull PanelView panelView,
      @NonNull PanelSwitchLayout panelSwitch, @NonNull AutoHidePanelRecyclerView messageList,
      @NonNull RecyclerView historyList, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull TextView unreadText, @NonNull TextView tipText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull TextView statusText,
      @NonNull TextView hintText, @NonNull TextView linkText, @NonNull TextView actionText,
      @NonNull ImageView ivAudioCall, @NonNull ImageView ivVideoCall, @NonNull ImageView ivCloseBanner, @NonNull ConstraintLayout clTopic, @NonNull ConstraintLayout clNextMsg, @NonNull ConstraintLayout clBanner, @NonNull TextView tvAddTopic, @NonNull TextView tvVideoFreeGuide,
      @NonNull View emojiEntry, @NonNull View emojiContent, @NonNull View emojiTabs,
      @NonNull View emojiPlaceholder) {
    // Assignments only, with no checks, listeners or state. The @NonNull contract depends on
    // callers, normally bind, passing views that were found.
    this.rootView = rootView;
    this.banner = banner;
    this.topBar = topBar;
    this.chatArea = chatArea;
    this.inputArea = inputArea;
    this.moreArea = moreArea;
    this.contentContainer = contentContainer;
    this.inputEdit = inputEdit;
    this.emojiFrame = emojiFrame;
    this.moreFrame = moreFrame;
    this.extraFrame = extraFrame;
    this.tabGroup = tabGroup;
    this.voiceIcon = voiceIcon;
    this.cameraIcon = cameraIcon;
    this.emojiIcon = emojiIcon;
    this.moreIcon = moreIcon;
    this.sendIcon = sendIcon;
    this.keyboardIcon = keyboardIcon;
    this.micIcon = micIcon;
    this.closeIcon = closeIcon;
    this.avatarIcon = avatarIcon;
    this.backIcon = backIcon;
    this.footerLayout = footerLayout;
    this.dividerView = dividerView;
    this.panelContainer = panelContainer;
    this.panelView = panelView;
    this.panelSwitch = panelSwitch;
    this.messageList = messageList;
    this.historyList = historyList;
    this.nameText = nameText;
    this.timeText = timeText;
    this.unreadText = unreadText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.linkText = linkText;
    this.actionText = actionText;
    this.ivAudioCall = ivAudioCall;
    this.ivVideoCall = ivVideoCall;
    this.ivCloseBanner = ivCloseBanner;
    this.clTopic = clTopic;
    this.clNextMsg = clNextMsg;
    this.clBanner = clBanner;
    this.tvAddTopic = tvAddTopic;
    this.tvVideoFreeGuide = tvVideoFreeGuide;
    this.emojiEntry = emojiEntry;
    this.emojiContent = emojiContent;
    this.emojiTabs = emojiTabs;
    this.emojiPlaceholder = emojiPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the narrower ConstraintLayout type through a covariant override of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the tree is left detached and its root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root, which bind needs. Attaching
    // happens just below instead, and then parent must not be null.
    View root = inflater.inflate(R.layout.chat_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatScreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: the earliest one in
      // this sequence is named.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.chat_area;
      ConstraintLayout chatArea = ViewBindings.findChildViewById(rootView, id);
      if (chatArea == null) {
        break missingId;
      }

      id = R.id.input_area;
      ConstraintLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.more_area;
      ConstraintLayout moreArea = ViewBindings.findChildViewById(rootView, id);
      if (moreArea == null) {
        break missingId;
      }

      id = R.id.content_container;
      CusContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.emoji_frame;
      FrameLayout emojiFrame = ViewBindings.findChildViewById(rootView, id);
      if (emojiFrame == null) {
        break missingId;
      }

      id = R.id.more_frame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.extra_frame;
      FrameLayout extraFrame = ViewBindings.findChildViewById(rootView, id);
      if (extraFrame == null) {
        break missingId;
      }

      id = R.id.tab_group;
      // Group is a View subclass, so the generic lookup returns it already typed as Group. A
      // different class under tab_group throws ClassCastException here.
      Group tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.emoji_icon;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.send_icon;
      ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      id = R.id.keyboard_icon;
      ImageView keyboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (keyboardIcon == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.panel_container;
      // panel_container, panel_view and panel_switch are checked one after another. If all three
      // are absent, only panel_container is reported.
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_view;
      PanelView panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.panel_switch;
      PanelSwitchLayout panelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitch == null) {
        break missingId;
      }

      id = R.id.message_list;
      // The declared type is AutoHidePanelRecyclerView, so a plain RecyclerView under message_list
      // in this layout fails with ClassCastException, not with the missing-id exception.
      AutoHidePanelRecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.name_text;
      // The eleven TextView lookups from here through action_text differ only in id. Any of them
      // being absent stops bind and names that id, even though the views are all the same class.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.unread_text;
      TextView unreadText = ViewBindings.findChildViewById(rootView, id);
      if (unreadText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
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

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.iv_audio_call;
      // The call and banner-close icons are separate ImageViews. Each must exist even if the
      // caller later hides it, because bind treats every id as required.
      ImageView ivAudioCall = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCall == null) {
        break missingId;
      }

      id = R.id.iv_video_call;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.iv_close_banner;
      ImageView ivCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBanner == null) {
        break missingId;
      }

      id = R.id.cl_topic;
      ConstraintLayout clTopic = ViewBindings.findChildViewById(rootView, id);
      if (clTopic == null) {
        break missingId;
      }

      id = R.id.cl_next_msg;
      ConstraintLayout clNextMsg = ViewBindings.findChildViewById(rootView, id);
      if (clNextMsg == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.tv_add_topic;
      TextView tvAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTopic == null) {
        break missingId;
      }

      id = R.id.tv_video_free_guide;
      TextView tvVideoFreeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFreeGuide == null) {
        break missingId;
      }

      // The emoji panel's parts (layout_emoji_panel, included in panel_view).
      id = R.id.emoji_entry;
      // Typed as View, so any class under emoji_entry satisfies bind; only its absence stops the
      // lookup.
      View emojiEntry = ViewBindings.findChildViewById(rootView, id);
      if (emojiEntry == null) {
        break missingId;
      }

      id = R.id.emoji_content;
      View emojiContent = ViewBindings.findChildViewById(rootView, id);
      if (emojiContent == null) {
        break missingId;
      }

      id = R.id.emoji_tabs;
      View emojiTabs = ViewBindings.findChildViewById(rootView, id);
      if (emojiTabs == null) {
        break missingId;
      }

      id = R.id.emoji_placeholder;
      View emojiPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emojiPlaceholder == null) {
        break missingId;
      }

      // Reached only when all fifty-one lookups succeed. The arguments must match the
      // constructor's parameter order exactly. The root cast happens here, last, so a wrong root
      // type shows up only after every child was found.
      return new ChatScreenBinding((ConstraintLayout) rootView, banner, topBar, chatArea, inputArea,
          moreArea, contentContainer, inputEdit, emojiFrame, moreFrame, extraFrame, tabGroup,
          voiceIcon, cameraIcon, emojiIcon, moreIcon, sendIcon, keyboardIcon, micIcon, closeIcon,
          avatarIcon, backIcon, footerLayout, dividerView, panelContainer, panelView, panelSwitch,
          messageList, historyList, nameText, timeText, unreadText, tipText, titleText, subtitleText,
          countText, statusText, hintText, linkText, actionText, ivAudioCall, ivVideoCall, ivCloseBanner, clTopic, clNextMsg, clBanner, tvAddTopic, tvVideoFreeGuide,
          emojiEntry, emojiContent, emojiTabs, emojiPlaceholder);
    }
    // Example: if banner and top_bar are present but chat_area is absent, id is R.id.chat_area at
    // the break. The message then carries chat_area's full resource name, and none of the later
    // forty-eight ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, while a wrong view class is reported as
    // ClassCastException. Either one leaves bind, and also inflate, without returning a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
