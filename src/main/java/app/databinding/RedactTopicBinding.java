/*
 * Binds the redact_topic editing screen: a title bar, the text field for the topic and a text view
 * for the refusal notice. inflate creates the tree and passes its root to bind, which resolves the
 * three ids in a loop and then casts each found view to its field's type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.common.widget.EditTitleBar;
import res.R;

/** View binding for R.layout.redact_topic: title bar with save, the word's text, the refusal notice. */
public final class RedactTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTitleBar titleBar;

  @NonNull
  public final EditText topicEdit;

  @NonNull
  public final TextView refusedText;

  private RedactTopicBinding(@NonNull LinearLayout rootView, @NonNull EditTitleBar titleBar, @NonNull EditText topicEdit, @NonNull TextView refusedText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.topicEdit = topicEdit;
    this.refusedText = refusedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedactTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedactTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redact_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedactTopicBinding bind(@NonNull View rootView) {
    // The order of ids fixes the array indexes used in the constructor call below: index 0 is the
    // title bar, 1 is the edit field and 2 is the notice.
    int[] ids = {R.id.title_bar, R.id.topic_edit, R.id.refused_text};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first id with no matching view throws at once with that id's resource name, so the ids
      // after it are never looked up.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The casts follow the order of the ids array; a view of the wrong class under one of these
    // ids throws a ClassCastException here.
    return new RedactTopicBinding((LinearLayout) rootView, (EditTitleBar) views[0], (EditText) views[1], (TextView) views[2]);
  }
}
