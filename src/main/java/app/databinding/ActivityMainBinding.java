/*
 * A view binding for activity_main. inflate creates the layout and hands it to bind, which finds
 * the container, the tab bar and its four tabs by id. It returns them with the LinearLayout root,
 * or throws a NullPointerException naming the first id it failed to find. The constructor is
 * private, so every instance comes from bind with all fields non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** View binding for R.layout.activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final TextView tabHome;

  @NonNull
  public final TextView tabEntertainment;

  @NonNull
  public final TextView tabContact;

  @NonNull
  public final TextView tabMine;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainContainer, @NonNull LinearLayout tabBar, @NonNull TextView tabHome, @NonNull TextView tabEntertainment, @NonNull TextView tabContact, @NonNull TextView tabMine) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.tabBar = tabBar;
    this.tabHome = tabHome;
    this.tabEntertainment = tabEntertainment;
    this.tabContact = tabContact;
    this.tabMine = tabMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so the returned view is the layout's
    // root. It is then added to the parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id whose view came back
    // null.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception,
    // giving one exit for every missing view.
    missingId: {
      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }
      id = R.id.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      id = R.id.tabHome;
      TextView tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }
      id = R.id.tabEntertainment;
      TextView tabEntertainment = ViewBindings.findChildViewById(rootView, id);
      if (tabEntertainment == null) {
        break missingId;
      }
      id = R.id.tabContact;
      TextView tabContact = ViewBindings.findChildViewById(rootView, id);
      if (tabContact == null) {
        break missingId;
      }
      id = R.id.tabMine;
      TextView tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }
      // The root is cast to LinearLayout without a check, so the layout's root must be a
      // LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, mainContainer, tabBar, tabHome, tabEntertainment, tabContact, tabMine);
    }
    // The message carries the full resource name, for example one ending in id/tabMine when that
    // tab is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
