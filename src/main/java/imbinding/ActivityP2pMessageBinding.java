/*
 * Binds the one-to-one chat screen. inflate builds the tree detached, adds it to a parent on
 * request, and passes it to bind. bind looks up back icon, name text, more icon and fragment
 * container in that order and stops at the first one missing. The fields carry their own names,
 * not the layout ids, so the mapping lives only in bind.
 */
package imbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** Holds R.layout.activity_p2p_message: the one-to-one chat's title bar (back, peer's name, more) over the chat. */
public final class ActivityP2pMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityP2pMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon, @NonNull TextView nameText, @NonNull ImageView moreIcon, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.nameText = nameText;
    this.moreIcon = moreIcon;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP2pMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless and unattached; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_p2p_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pMessageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks each lookup, so a break leaves it on the first missing view. For example, with
    // iv_p2p_back and tv_p2p_name present but iv_p2p_more absent, the message names iv_p2p_more.
    missingId: {
      id = R.id.iv_p2p_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tv_p2p_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.iv_p2p_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // fl_p2p_container becomes fragmentContainer. Renaming any of these ids in the layout means
      // changing the matching line here.
      id = R.id.fl_p2p_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityP2pMessageBinding((LinearLayout) rootView, backIcon, nameText, moreIcon, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
