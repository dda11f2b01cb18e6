/*
 * Binds item_female_topic, a LinearLayout row with an index text, an icon, a voice text and a
 * content text, to typed fields. The inflate overloads build the row and hand it to bind. bind
 * looks up each child by id and fails at once, with that id's resource name, if any child is
 * absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** Holds R.layout.item_female_topic: one common word (index, picture, voice length, text). */
public final class FemaleTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvContent;

  private FemaleTopicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIndex, @NonNull ImageView ivIcon, @NonNull TextView tvVoice, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.ivIcon = ivIcon;
    this.tvVoice = tvVoice;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FemaleTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FemaleTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_female_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FemaleTopicItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. The lookups run in the order tv_index, iv_icon, tv_voice, tv_content.
    missingId: {
      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout, or the cast
      // throws.
      return new FemaleTopicItemBinding((LinearLayout) rootView, tvIndex, ivIcon, tvVoice, tvContent);
    }
    // Turns the numeric id into its readable resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
