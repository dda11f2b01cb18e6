/*
 * Gives callers typed references to the views of the register-info layout, so they don't have to
 * look each one up again. There are two ways in: one of the two inflate methods, or passing an
 * already inflated root to bind. Both paths end in bind, which looks up fifteen required children
 * by id and builds the binding only when every one is found. All fields are final and set once in
 * the constructor, so a binding stays tied to the single view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrovia.chat.common.widget.edittext.ClearEditText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.yunzhimemg.chuai.R;

public final class ActivityRegisterInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckedTextView ctvFemale;

  @NonNull
  public final BLTextView ctvLogin;

  @NonNull
  public final CheckedTextView ctvMale;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final ClearEditText etNickname;

  /**
   * Refers to the same object as rootView. bind casts the root itself instead of searching for a
   * child, so both fields name one FrameLayout.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to each view it references in the
   * layout, letting those views be shown or hidden together.
   */
  @NonNull
  public final Group groupInvite;

  @NonNull
  public final ImageView ivClearInviteCode;

  @NonNull
  public final ShapeableImageView ivPortrait;

  @NonNull
  public final BLConstraintLayout llArea;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvInviteCodeTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView vInvite;

  /**
   * Stores the given views as they are, without checking them. bind is the path that confirms each
   * view exists before it calls this constructor.
   */
  public ActivityRegisterInfoBinding(@NonNull FrameLayout rootView,
      @NonNull CheckedTextView ctvFemale, @NonNull BLTextView ctvLogin,
      @NonNull CheckedTextView ctvMale, @NonNull EditText etInviteCode,
      @NonNull ClearEditText etNickname, @NonNull FrameLayout frame, @NonNull Group groupInvite,
      @NonNull ImageView ivClearInviteCode, @NonNull ShapeableImageView ivPortrait,
      @NonNull BLConstraintLayout llArea, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayTitle, @NonNull TextView tvInviteCodeTitle,
      @NonNull TextView tvNickname, @NonNull TextView tvTitle, @NonNull BLView vInvite) {
    this.rootView = rootView;
    this.ctvFemale = ctvFemale;
    this.ctvLogin = ctvLogin;
    this.ctvMale = ctvMale;
    this.etInviteCode = etInviteCode;
    this.etNickname = etNickname;
    this.frame = frame;
    this.groupInvite = groupInvite;
    this.ivClearInviteCode = ivClearInviteCode;
    this.ivPortrait = ivPortrait;
    this.llArea = llArea;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvInviteCodeTitle = tvInviteCodeTitle;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.vInvite = vInvite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params
    // suited to that parent. The view is then added by hand only when attachToParent is true, and
    // in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_register_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks out of this labelled block and skips the return. Because each
    // lookup assigns id first, id still holds the id that failed when the code after the block
    // runs.
    missingId: {
      id = R.id.ctv_female;
      CheckedTextView ctvFemale = ViewBindings.findChildViewById(rootView, id);
      if (ctvFemale == null) {
        break missingId;
      }

      id = R.id.ctvLogin;
      BLTextView ctvLogin = ViewBindings.findChildViewById(rootView, id);
      if (ctvLogin == null) {
        break missingId;
      }

      id = R.id.ctv_male;
      CheckedTextView ctvMale = ViewBindings.findChildViewById(rootView, id);
      if (ctvMale == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      ClearEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a FrameLayout fails here
      // with a ClassCastException instead of the missing-view error.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.groupInvite;
      Group groupInvite = ViewBindings.findChildViewById(rootView, id);
      if (groupInvite == null) {
        break missingId;
      }

      id = R.id.iv_clear_invite_code;
      ImageView ivClearInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInviteCode == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ShapeableImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.llArea;
      BLConstraintLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView tvBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_title;
      TextView tvInviteCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vInvite;
      BLView vInvite = ViewBindings.findChildViewById(rootView, id);
      if (vInvite == null) {
        break missingId;
      }

      return new ActivityRegisterInfoBinding((FrameLayout) rootView, ctvFemale, ctvLogin, ctvMale,
          etInviteCode, etNickname, frame, groupInvite, ivClearInviteCode, ivPortrait, llArea,
          tvBirthday, tvBirthdayTitle, tvInviteCodeTitle, tvNickname, tvTitle, vInvite);
    }
    // For example, if tv_title is the first absent view, id equals R.id.tv_title at the break.
    // getResourceName then turns it into the full package:type/entry name, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
