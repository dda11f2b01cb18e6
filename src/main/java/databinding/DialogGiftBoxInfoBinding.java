/*
 * Binds the gift box info layout's root and its four children: a title text, a close image, a gift
 * list and an intro text. inflate builds the tree from dialog_gift_box_info and hands it to bind;
 * bind can also be called on a tree already inflated. Each lookup must succeed, so a returned
 * binding holds only non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** Holds R.layout.dialog_gift_box_info: a gift box's title, intro and odds table. */
public final class DialogGiftBoxInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final TextView tvIntro;

  private DialogGiftBoxInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView btnClose, @NonNull RecyclerView rvGifts, @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.btnClose = btnClose;
    this.rvGifts = rvGifts;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBoxInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, when given, only shapes layout
    // parameters, and the root is added to it by hand below, which needs it non-null.
    View root = inflater.inflate(R.layout.dialog_gift_box_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftBoxInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field tvTitle is filled from tv_box_title, not from an id matching its name, so
      // renaming either side must keep this line in step.
      id = R.id.tv_box_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      // The RecyclerView is only found here; nothing in this class sets its adapter or layout
      // manager.
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      return new DialogGiftBoxInfoBinding((LinearLayout) rootView, tvTitle, btnClose, rvGifts, tvIntro);
    }
    // Reached only through a break, with id holding the first id in the order above that had no
    // view, for example btn_close when the close image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
