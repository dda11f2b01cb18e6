/*
 * Gives a login screen typed, non-null access to its views: a ConstraintLayout root and 17 named
 * children. These range from edit fields and a countdown text to a checkbox, a title bar and plain
 * divider views. inflate and inflateAttached inflate the layout and hand it to bind, which
 * resolves every child in a fixed order and calls the constructor only once all are found. Nothing
 * is static, so each inflate or bind call yields a new set of references to one view tree.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.login.ui.view.CountDownText;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.yunzhimemg.chuai.R;

public final class PhoneLoginBinding implements ViewBinding {

    /**
     * This is the same object getRoot returns. bind obtains it by casting the view it was given,
     * so it is the top of the tree rather than a looked-up child.
     */
    @NonNull
    public final ConstraintLayout rootView;
    
    /**
     * The layout must declare a CheckBox or a subclass here. This class only holds the reference
     * and never reads or sets the checked state.
     */
    @NonNull
    public final CheckBox agreeProtocolCb;
    
    @NonNull
    public final BLEditText codeEdit;
    
    /**
     * Typed as CountDownText rather than TextView, so the lookup in bind succeeds only if the
     * layout uses that class or a subclass under this id.
     */
    @NonNull
    public final CountDownText codeTv;
    
    /**
     * Declared as plain View, so any widget under this id passes the lookup, and callers get only
     * the View API.
     */
    @NonNull
    public final View line2;
    
    @NonNull
    public final View line3;
    
    @NonNull
    public final BLConstraintLayout llArea;
    
    /**
     * This is a CheckedTextView, not a Button. A plain Button under this id would make bind throw
     * ClassCastException.
     */
    @NonNull
    public final CheckedTextView loginButton;
    
    @NonNull
    public final ImageView loginQQIv;
    
    @NonNull
    public final BLEditText phoneEdit;
    
    @NonNull
    public final TextView protocolTv;
    
    /**
     * A custom title bar type, so the lookup accepts only that class or a subclass.
     */
    @NonNull
    public final BaseTitleBar titleBar;
    
    @NonNull
    public final TextView tvBoy;
    
    @NonNull
    public final TextView tvGirl;
    
    /**
     * This field is bound from the id tv_phone_code_hint. Field names here are camel case while
     * some ids are snake case, so search the layout by id, not by field name.
     */
    @NonNull
    public final TextView tvPhoneCodeHint;
    
    @NonNull
    public final TextView tvPhoneHint;
    
    @NonNull
    public final TextView tvTip;
    
    @NonNull
    public final TextView tvTip1;

    /**
     * Stores each argument as given, with no checks of its own. The non-null guarantee comes from
     * bind, so a direct caller must supply all 18 views itself, in this parameter order.
     */
    public PhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreeProtocolCb,
            @NonNull BLEditText codeEdit, @NonNull CountDownText codeTv, @NonNull View line2,
            @NonNull View line3, @NonNull BLConstraintLayout llArea,
            @NonNull CheckedTextView loginButton, @NonNull ImageView loginQQIv,
            @NonNull BLEditText phoneEdit, @NonNull TextView protocolTv,
            @NonNull BaseTitleBar titleBar, @NonNull TextView tvBoy, @NonNull TextView tvGirl,
            @NonNull TextView tvPhoneCodeHint, @NonNull TextView tvPhoneHint,
            @NonNull TextView tvTip, @NonNull TextView tvTip1) {
        this.rootView = rootView;
        this.agreeProtocolCb = agreeProtocolCb;
        this.codeEdit = codeEdit;
        this.codeTv = codeTv;
        this.line2 = line2;
        this.line3 = line3;
        this.llArea = llArea;
        this.loginButton = loginButton;
        this.loginQQIv = loginQQIv;
        this.phoneEdit = phoneEdit;
        this.protocolTv = protocolTv;
        this.titleBar = titleBar;
        this.tvBoy = tvBoy;
        this.tvGirl = tvGirl;
        this.tvPhoneCodeHint = tvPhoneCodeHint;
        this.tvPhoneHint = tvPhoneHint;
        this.tvTip = tvTip;
        this.tvTip1 = tvTip1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same stored root on every call and creates no view.
        return rootView;
    }

    @NonNull
    public static PhoneLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent means the root element's layout_ attributes cannot be resolved and are
        // dropped, and nothing is attached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static PhoneLoginBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Attachment waits for
        // the explicit addView, which needs a non-null parent when attachToParent is true.
        final android.view.View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PhoneLoginBinding bind(@NonNull android.view.View rootView) {
        final int viewAgreeProtocolCb;
        viewAgreeProtocolCb = R.id.agreeProtocolCb;
        // findChildViewById searches rootView's descendants. Its result is cast to the declared
        // type at assignment, so a view of another class under this id throws ClassCastException
        // instead of returning null.
        CheckBox agreeProtocolCb = ViewBindings.findChildViewById(rootView, viewAgreeProtocolCb);
        if (agreeProtocolCb == null) {
            // Converts the numeric id to its resource name, so the error names the missing view
            // rather than a bare integer.
            final String missingId = rootView.getResources().getResourceName(viewAgreeProtocolCb);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewCodeEdit;
        viewCodeEdit = R.id.codeEdit;
        BLEditText codeEdit = ViewBindings.findChildViewById(rootView, viewCodeEdit);
        if (codeEdit == null) {
            final String missingId = rootView.getResources().getResourceName(viewCodeEdit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewCodeTv;
        viewCodeTv = R.id.codeTv;
        // Checks run in this fixed order, and the first missing view ends bind. For example, if a
        // layout lacked codeTv, agreeProtocolCb and codeEdit would pass, the throw would name
        // codeTv, and later ids would go unchecked.
        CountDownText codeTv = ViewBindings.findChildViewById(rootView, viewCodeTv);
        if (codeTv == null) {
            final String missingId = rootView.getResources().getResourceName(viewCodeTv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewLine2;
        viewLine2 = R.id.line2;
        View line2 = ViewBindings.findChildViewById(rootView, viewLine2);
        if (line2 == null) {
            final String missingId = rootView.getResources().getResourceName(viewLine2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewLine3;
        viewLine3 = R.id.line3;
        View line3 = ViewBindings.findChildViewById(rootView, viewLine3);
        if (line3 == null) {
            final String missingId = rootView.getResources().getResourceName(viewLine3);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewLlArea;
        viewLlArea = R.id.llArea;
        BLConstraintLayout llArea = ViewBindings.findChildViewById(rootView, viewLlArea);
        if (llArea == null) {
            final String missingId = rootView.getResources().getResourceName(viewLlArea);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewLoginButton;
        viewLoginButton = R.id.loginButton;
        CheckedTextView loginButton = ViewBindings.findChildViewById(rootView, viewLoginButton);
        if (loginButton == null) {
            final String missingId = rootView.getResources().getResourceName(viewLoginButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewLoginQqIv;
        viewLoginQqIv = R.id.loginQQIv;
        ImageView loginQqIv = ViewBindings.findChildViewById(rootView, viewLoginQqIv);
        if (loginQqIv == null) {
            final String missingId = rootView.getResources().getResourceName(viewLoginQqIv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewPhoneEdit;
        viewPhoneEdit = R.id.phoneEdit;
        BLEditText phoneEdit = ViewBindings.findChildViewById(rootView, viewPhoneEdit);
        if (phoneEdit == null) {
            final String missingId = rootView.getResources().getResourceName(viewPhoneEdit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewProtocolTv;
        viewProtocolTv = R.id.protocolTv;
        TextView protocolTv = ViewBindings.findChildViewById(rootView, viewProtocolTv);
        if (protocolTv == null) {
            final String missingId = rootView.getResources().getResourceName(viewProtocolTv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewTitleBar;
        viewTitleBar = R.id.titleBar;
        BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, viewTitleBar);
        if (titleBar == null) {
            final String missingId = rootView.getResources().getResourceName(viewTitleBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewTvBoy;
        viewTvBoy = R.id.tvBoy;
        TextView tvBoy = ViewBindings.findChildViewById(rootView, viewTvBoy);
        if (tvBoy == null) {
            final String missingId = rootView.getResources().getResourceName(viewTvBoy);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewTvGirl;
        viewTvGirl = R.id.tvGirl;
        TextView tvGirl = ViewBindings.findChildViewById(rootView, viewTvGirl);
        if (tvGirl == null) {
            final String missingId = rootView.getResources().getResourceName(viewTvGirl);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewTvPhoneCodeHint;
        viewTvPhoneCodeHint = R.id.tv_phone_code_hint;
        TextView tvPhoneCodeHint = ViewBindings.findChildViewById(rootView, viewTvPhoneCodeHint);
        if (tvPhoneCodeHint == null) {
            final String missingId = rootView.getResources().getResourceName(viewTvPhoneCodeHint);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewTvPhoneHint;
        viewTvPhoneHint = R.id.tv_phone_hint;
        TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, viewTvPhoneHint);
        if (tvPhoneHint == null) {
            final String missingId = rootView.getResources().getResourceName(viewTvPhoneHint);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewTvTip;
        viewTvTip = R.id.tvTip;
        TextView tvTip = ViewBindings.findChildViewById(rootView, viewTvTip);
        if (tvTip == null) {
            final String missingId = rootView.getResources().getResourceName(viewTvTip);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final int viewTvTip1;
        viewTvTip1 = R.id.tvTip1;
        TextView tvTip1 = ViewBindings.findChildViewById(rootView, viewTvTip1);
        if (tvTip1 == null) {
            final String missingId = rootView.getResources().getResourceName(viewTvTip1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // This is reached only after all 17 lookups succeed. The arguments follow the
        // constructor's parameter order, and the root cast throws ClassCastException if the
        // inflated top element is not a ConstraintLayout.
        return new PhoneLoginBinding((ConstraintLayout) rootView, agreeProtocolCb, codeEdit,
                codeTv, line2, line3, llArea, loginButton, loginQqIv, phoneEdit, protocolTv,
                titleBar, tvBoy, tvGirl, tvPhoneCodeHint, tvPhoneHint, tvTip, tvTip1);
    }

}
