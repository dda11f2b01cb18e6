/*
 * Wraps the tag_item layout, exposing its root and the tvTag text view. inflate builds the tree
 * and bind resolves tvTag.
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

/** View binding for R.layout.tag_item: one guide tag of the voice sign sheet. */
public final class TagItemBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts any root class without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTag;

  private TagItemBinding(@NonNull View rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflating so that bind receives this layout's root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    int id = R.id.tvTag;
    TextView tvTag = ViewBindings.findChildViewById(rootView, id);
    // With only one view to find, a plain if replaces a labeled block. A null tvTag throws with
    // its resource name in the message.
    if (tvTag == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TagItemBinding(rootView, tvTag);
  }
}
