/*
 * Holds the views of the chat_panel layout: a send button, a mask view, a toolbar, a message list
 * and four text views, all under one ConstraintLayout root. The inflate overloads create the tree
 * and hand it to bind. bind looks up each child in a fixed order and builds the object only when
 * all eight exist. Fields are final and set once, so a binding stays tied to the tree it was built
 * from; inflating again gives a new tree and a new binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.chat.R;

public final class ChatPanelBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns; bind fills it by casting the view it is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  public ChatPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button sendButton,
      @NonNull View maskView, @NonNull LinearLayout toolbarLayout,
      @NonNull RecyclerView messageList, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView countText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.maskView = maskView;
    this.toolbarLayout = toolbarLayout;
    this.messageList = messageList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPanelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.send_button;
      // findChildViewById is generic, so a view with this id but a different class fails at this
      // assignment with ClassCastException instead of breaking out.
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The list and text ids carry a panel_ prefix, so they are distinct from the message_list,
      // title_text, subtitle_text, count_text and time_text ids that the other chat bindings look
      // up.
      id = R.id.panel_message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.panel_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.panel_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.panel_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.panel_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ChatPanelBinding((ConstraintLayout) rootView, sendButton, maskView, toolbarLayout,
          messageList, titleText, subtitleText, countText, timeText);
    }
    // Reached only through a break. id holds the first missing view's id in lookup order, and
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
