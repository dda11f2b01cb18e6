/*
 * Binds dialog_earnings_rule to a verify link, the rules container, the verify row and the close
 * button under a LinearLayout root. Both inflate overloads end in bind, which checks the four ids
 * in order, stops at the first absent one and throws with its resource name. Otherwise the four
 * views become final fields.
 */
package el;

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

/** Holds R.layout.dialog_earnings_rule: the reply income rules, the verify row and the close button. */
public final class DialogEarningsRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView verifyLink;

  @NonNull
  public final LinearLayout rulesContainer;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final ImageView closeButton;

  private DialogEarningsRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView verifyLink, @NonNull LinearLayout rulesContainer, @NonNull LinearLayout llVerify, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.verifyLink = verifyLink;
    this.rulesContainer = rulesContainer;
    this.llVerify = llVerify;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEarningsRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEarningsRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params from parent.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_earnings_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEarningsRuleBinding bind(@NonNull View rootView) {
    int id;
    // On break, id holds the failed lookup. For example, if verify_link and rules_container are
    // found but ll_verify is missing, the message names ll_verify and close_button is not
    // searched.
    missingId: {
      id = R.id.verify_link;
      TextView verifyLink = ViewBindings.findChildViewById(rootView, id);
      if (verifyLink == null) {
        break missingId;
      }

      id = R.id.rules_container;
      LinearLayout rulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      id = R.id.ll_verify;
      LinearLayout llVerify = ViewBindings.findChildViewById(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogEarningsRuleBinding((LinearLayout) rootView, verifyLink, rulesContainer, llVerify, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
