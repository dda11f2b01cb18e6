/*
 * Binds the chat panel layout. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up the four required child views by id and keeps them, with the
 * root LinearLayout, in final fields that callers read directly. If the layout lacks any of these
 * ids, bind fails at once with a NullPointerException that names the missing resource, so the
 * failure does not wait until a field is first used.
 */
package imbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** Holds R.layout.layout_chat_panel: the common words panel (list, empty view, add entries). */
public final class LayoutChatPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView sendButton;

  private LayoutChatPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdd, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llEmpty, @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.recyclerView = recyclerView;
    this.llEmpty = llEmpty;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without being attached, so the parent's LayoutParams
    // apply to the root while attaching is left to the next step. With a null parent, as in the
    // one-argument inflate, no parent params apply.
    View root = inflater.inflate(R.layout.layout_chat_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatPanelBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block so that after a break it still holds the id whose lookup
    // failed. For example, if ll_empty is missing, the message names ll_empty, not send_button.
    int id;
    missingId: {
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed, and the cast requires the root
      // view itself to be a LinearLayout.
      return new LayoutChatPanelBinding((LinearLayout) rootView, tvAdd, recyclerView, llEmpty, sendButton);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
