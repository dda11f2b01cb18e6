/*
 * Binds the layout_video layout. inflate inflates it detached and adds it to parent only when
 * asked. bind looks up the single StyledPlayerView by id and throws with the missing id's resource
 * name when it is absent. The constructor is public, so a binding can also be built from views
 * found elsewhere.
 */
package vm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.yunzhimemg.chuai.R;

/**
 * Binding of the layout_video layout that ItemFeedBinding, LifeDetailTopBinding and
 * MyLifeItemBinding include under the id layout_video.
 */
public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StyledPlayerView video;

  public LayoutVideoBinding(@NonNull FrameLayout rootView, @NonNull StyledPlayerView video) {
    this.rootView = rootView;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The root handed to bind is the inflated
    // FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    int id = R.id.video;
    StyledPlayerView video = ViewBindings.findChildViewById(rootView, id);
    if (video == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout, or the cast throws.
    return new LayoutVideoBinding((FrameLayout) rootView, video);
  }
}
