/*
 * Binds a layout whose root is a RelativeLayout and holds five required children: three
 * ImageViews, a TextView and a BaseTitleBar. inflate creates the views, optionally adds the root
 * to parent, then calls bind. bind looks up the children one at a time in a fixed order and builds
 * the holder only when all five are found. The first missing child stops the lookup and is
 * reported by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.yunzhimemg.chuai.R;

/** Layout binding for: layout_ali_login.xml */
public final class LoginOptionsBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;
  @NonNull public final ImageView qqIcon;
  @NonNull public final ImageView weiboIcon;
  @NonNull public final ImageView wxIcon;
  @NonNull public final TextView phoneText;
  @NonNull public final BaseTitleBar titleBar;

  public LoginOptionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qqIcon,
      @NonNull ImageView weiboIcon, @NonNull ImageView wxIcon, @NonNull TextView phoneText,
      @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.qqIcon = qqIcon;
    this.weiboIcon = weiboIcon;
    this.wxIcon = wxIcon;
    this.phoneText = phoneText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent id searched for, so breaking out of this block leaves it
    // naming the first missing view. For example, if ivQQ is found but ivWeibo is not, the break
    // at the second check skips the remaining lookups and the message names ivWeibo.
    missingId: {
      id = R.id.ivQQ;
      ImageView qqIcon = ViewBindings.findChildViewById(rootView, id);
      if (qqIcon == null) {
        break missingId;
      }

      id = R.id.ivWeibo;
      ImageView weiboIcon = ViewBindings.findChildViewById(rootView, id);
      if (weiboIcon == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView wxIcon = ViewBindings.findChildViewById(rootView, id);
      if (wxIcon == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root must also be a
      // RelativeLayout or the cast throws.
      return new LoginOptionsBinding((RelativeLayout) rootView, qqIcon, weiboIcon, wxIcon,
          phoneText, titleBar);
    }
    // Only the break statements lead here, so the message names exactly one missing id even if
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static LoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.layout_ali_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
