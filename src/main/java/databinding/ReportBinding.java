/*
 * Maps the report form layout to typed fields. inflate creates the tree, and bind resolves six
 * required children in a fixed order: title bar, reason list, description box, image list,
 * chat-evidence title and picker. Only then does it build the binding. If any child is absent, no
 * binding is made and the first absent id is reported.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.common.widget.EditTitleBar;
import com.garrovia.chat.common.widget.itemview.ItemView;
import res.R;

/** Holds R.layout.activity_report: the report form (title bar with submit, reasons, description, pictures, chat evidence). */
public final class ReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTitleBar titleBar;

  @NonNull
  public final RecyclerView reasonRecycler;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final TextView tvImTitle;

  @NonNull
  public final ItemView viewSelectIm;

  private ReportBinding(@NonNull LinearLayout rootView, @NonNull EditTitleBar titleBar, @NonNull RecyclerView reasonRecycler, @NonNull EditText contentEdit, @NonNull RecyclerView imageRecycler, @NonNull TextView tvImTitle, @NonNull ItemView viewSelectIm) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.reasonRecycler = reasonRecycler;
    this.contentEdit = contentEdit;
    this.imageRecycler = imageRecycler;
    this.tvImTitle = tvImTitle;
    this.viewSelectIm = viewSelectIm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it. The
    // one-argument inflate passes null and false, so the root gets no layout params from a parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup returns null and breaks out of
    // missingId, the message names exactly that view. For example, a layout lacking content_edit
    // fails after titleBar and reasonRecycler were found, and the message names content_edit.
    int id;
    missingId: {
      id = R.id.report_title_bar;
      // findChildViewById searches rootView's descendants, and the result is cast to the declared
      // type on assignment. A view with this id but another class fails with ClassCastException.
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.reason_recycler;
      RecyclerView reasonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reasonRecycler == null) {
        break missingId;
      }

      id = R.id.content_edit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.image_recycler;
      RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.tv_im_title;
      TextView tvImTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImTitle == null) {
        break missingId;
      }

      id = R.id.view_select_im;
      ItemView viewSelectIm = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectIm == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. rootView must be a LinearLayout or the cast
      // throws.
      return new ReportBinding((LinearLayout) rootView, titleBar, reasonRecycler, contentEdit, imageRecycler, tvImTitle, viewSelectIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
