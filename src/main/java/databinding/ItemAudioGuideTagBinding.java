/*
 * Wraps the item_audio_guide_tag layout, whose only required child is the TextView tagTv.
 * Inflating goes through bind, which finds that child by id and throws at once if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** View binding for R.layout.item_audio_guide_tag: one guide tag of the voice reply sheet. */
public final class ItemAudioGuideTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tagTv;

  private ItemAudioGuideTagBinding(@NonNull View rootView, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioGuideTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioGuideTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, and the addView below
    // attaches the view. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_audio_guide_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioGuideTagBinding bind(@NonNull View rootView) {
    int id = R.id.tagTv;
    TextView tagTv = ViewBindings.findChildViewById(rootView, id);
    if (tagTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is kept as a plain View with no cast, so the layout can declare any root type.
    return new ItemAudioGuideTagBinding(rootView, tagTv);
  }
}
