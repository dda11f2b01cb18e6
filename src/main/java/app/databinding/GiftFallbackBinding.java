/*
 * Wraps the inflated gift_fallback layout so callers reach its one Lottie view through a typed
 * field instead of a lookup. Either inflate overload creates the view tree and passes its root to
 * bind, which finds giftIv under that root and builds the binding; code that already holds the
 * inflated view can call bind directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for R.layout.gift_fallback: a FrameLayout root holding the gift view giftIv.
 */
public final class GiftFallbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView giftIv;

  private GiftFallbackBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView giftIv) {
    this.rootView = rootView;
    this.giftIv = giftIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftFallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftFallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false, so any attaching is done by the addView below; parent is
    // still passed so the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.gift_fallback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftFallbackBinding bind(@NonNull View rootView) {
    int id = R.id.giftIv;
    LottieAnimationView giftIv = ViewBindings.findChildViewById(rootView, id);
    if (giftIv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // A missing giftIv fails here with its resource name in the message, so no null reaches the
      // NonNull field.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new GiftFallbackBinding((FrameLayout) rootView, giftIv);
  }
}
