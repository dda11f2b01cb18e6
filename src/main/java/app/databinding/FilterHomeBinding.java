/*
 * Inflates or wraps the filter_home layout, a LinearLayout root with an EditTitleBar, five
 * ItemView rows, an age-range TextView, a SeekBarPressure slider and a SwitchCompat. Both inflate
 * overloads produce the root and hand it to bind. bind resolves the nine children in a fixed
 * order, from titleBar to switchRealHeader, and throws at the first one it cannot find. The
 * finished binding exposes each view as a final field for the lifetime of the instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.common.view.SeekBarPressure;
import com.garrovia.chat.common.widget.EditTitleBar;
import com.garrovia.chat.common.widget.itemview.ItemView;
import res.R;

/** View binding for R.layout.filter_home. */
public final class FilterHomeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The filter screen's custom title bar, looked up as an EditTitleBar.
   */
  @NonNull
  public final EditTitleBar titleBar;

  /**
   * itemHeight through itemAssets are the same ItemView type and differ only by id, so each field
   * must be paired with its own R.id entry.
   */
  @NonNull
  public final ItemView itemHeight;

  @NonNull
  public final ItemView itemHometown;

  @NonNull
  public final ItemView itemAddress;

  @NonNull
  public final ItemView itemTarget;

  @NonNull
  public final ItemView itemAssets;

  @NonNull
  public final TextView tvAgeRange;

  /**
   * Custom slider type; the layout element with this id must be a SeekBarPressure or the
   * assignment in bind fails.
   */
  @NonNull
  public final SeekBarPressure seekBar;

  @NonNull
  public final SwitchCompat switchRealHeader;

  /**
   * Private; bind passes the nine resolved views in the order it looked them up.
   */
  private FilterHomeBinding(@NonNull LinearLayout rootView, @NonNull EditTitleBar titleBar, @NonNull ItemView itemHeight, @NonNull ItemView itemHometown, @NonNull ItemView itemAddress, @NonNull ItemView itemTarget, @NonNull ItemView itemAssets, @NonNull TextView tvAgeRange, @NonNull SeekBarPressure seekBar, @NonNull SwitchCompat switchRealHeader) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.itemHeight = itemHeight;
    this.itemHometown = itemHometown;
    this.itemAddress = itemAddress;
    this.itemTarget = itemTarget;
    this.itemAssets = itemAssets;
    this.tvAgeRange = tvAgeRange;
    this.seekBar = seekBar;
    this.switchRealHeader = switchRealHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout params are not generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the layout root itself is returned. The addView below runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterHomeBinding bind(@NonNull View rootView) {
    int id;
    // Acts as a shared failure exit: any null lookup breaks out with id still holding the id just
    // tried.
    missingId: {
      id = R.id.titleBar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The five ItemView lookups run in layout order. If itemHeight and itemHometown are found
      // but itemAddress is missing, the error names itemAddress, and itemTarget, itemAssets and
      // everything after them are skipped.
      id = R.id.itemHeight;
      ItemView itemHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }
      id = R.id.itemHometown;
      ItemView itemHometown = ViewBindings.findChildViewById(rootView, id);
      if (itemHometown == null) {
        break missingId;
      }
      id = R.id.itemAddress;
      ItemView itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }
      id = R.id.itemTarget;
      ItemView itemTarget = ViewBindings.findChildViewById(rootView, id);
      if (itemTarget == null) {
        break missingId;
      }
      id = R.id.itemAssets;
      ItemView itemAssets = ViewBindings.findChildViewById(rootView, id);
      if (itemAssets == null) {
        break missingId;
      }
      id = R.id.tvAgeRange;
      TextView tvAgeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeRange == null) {
        break missingId;
      }
      id = R.id.seekBar;
      SeekBarPressure seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.switchRealHeader;
      SwitchCompat switchRealHeader = ViewBindings.findChildViewById(rootView, id);
      if (switchRealHeader == null) {
        break missingId;
      }
      // Reached only after all nine views are found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FilterHomeBinding((LinearLayout) rootView, titleBar, itemHeight, itemHometown, itemAddress, itemTarget, itemAssets, tvAgeRange, seekBar, switchRealHeader);
    }
    // Puts the failing id's full resource name into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
