/*
 * Binds the login cover layout's six views to typed fields. Instead of an array loop, bind looks
 * each view up in sequence inside a labeled block and jumps out on the first miss, so one
 * exception path serves every id. The inflate overloads create the tree and defer to bind; getRoot
 * hands back the same LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The login cover's binding (layout activity_login_cover): the two login buttons, the marks of the
 * last login mode, the protocol box and its text.
 */
public final class ActivityLoginCoverBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView loginModeOneView;

    @NonNull
    public final TextView loginModeThreeView;

    @NonNull
    public final TextView phoneLoginBtn;

    @NonNull
    public final CheckBox protocolCheckBox;

    @NonNull
    public final TextView protocolTv;

    @NonNull
    public final TextView wechatLoginBtn;

    /**
     * Private; bind is the only caller and passes views already checked for null.
     */
    private ActivityLoginCoverBinding(@NonNull LinearLayout rootView, @NonNull TextView loginModeOneView,
            @NonNull TextView loginModeThreeView, @NonNull TextView phoneLoginBtn,
            @NonNull CheckBox protocolCheckBox, @NonNull TextView protocolTv, @NonNull TextView wechatLoginBtn) {
        this.rootView = rootView;
        this.loginModeOneView = loginModeOneView;
        this.loginModeThreeView = loginModeThreeView;
        this.phoneLoginBtn = phoneLoginBtn;
        this.protocolCheckBox = protocolCheckBox;
        this.protocolTv = protocolTv;
        this.wechatLoginBtn = wechatLoginBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginCoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the binding's root is the layout root; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_login_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginCoverBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails the code after the block
        // reports exactly that one; it starts at the first view.
        int id = R.id.login_mode_one_view;
        // Any break leaves this block and falls through to the throw; only a full set of six views
        // reaches the return inside.
        missing:
        {
            TextView loginModeOneView = ViewBindings.findChildViewById(rootView, id);
            if (loginModeOneView == null) break missing;
            id = R.id.login_mode_three_view;
            TextView loginModeThreeView = ViewBindings.findChildViewById(rootView, id);
            if (loginModeThreeView == null) break missing;
            id = R.id.phone_login_btn;
            TextView phoneLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginBtn == null) break missing;
            id = R.id.protocol_check_box;
            // The generic lookup takes CheckBox from the variable's type; a view of another class
            // under this id fails with ClassCastException rather than the missing-view error.
            CheckBox protocolCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (protocolCheckBox == null) break missing;
            id = R.id.protocol_tv;
            TextView protocolTv = ViewBindings.findChildViewById(rootView, id);
            if (protocolTv == null) break missing;
            id = R.id.wechat_login_btn;
            TextView wechatLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (wechatLoginBtn == null) break missing;
            return new ActivityLoginCoverBinding((LinearLayout) rootView, loginModeOneView, loginModeThreeView,
                    phoneLoginBtn, protocolCheckBox, protocolTv, wechatLoginBtn);
        }
        // Example: if protocol_tv is absent, id was last set to R.id.protocol_tv, so the message
        // names that entry and the four views found earlier are dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
