/*
 * bind finds the real-name form's seven views by id in one fixed order and builds the binding from
 * them. inflate builds the layout and then binds it. Any missing view ends with an exception
 * naming it, so a binding never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garrovia.chat.common.widget.BaseTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The real-name screen (layout activity_certification): name, ID number, error and submit.
 */
public final class ActivityCertificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etIdNum;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView btnSubmit;

    /**
     * The constructor is private, so only bind creates bindings, and only once every view has been
     * found.
     */
    private ActivityCertificationBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBar titleBar, @NonNull LinearLayout contentLayout, @NonNull TextView tvContent, @NonNull EditText etName, @NonNull EditText etIdNum, @NonNull TextView tvError, @NonNull TextView btnSubmit) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.tvContent = tvContent;
        this.etName = etName;
        this.etIdNum = etIdNum;
        this.tvError = tvError;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent only lends layout params.
        // The view is added afterwards when attachToParent is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_certification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCertificationBinding bind(@NonNull View rootView) {
        // Indices match the casts below: ids[3], et_name, and ids[4], et_id_num, become the two
        // EditText fields, and ids[2], tv_content, becomes a TextView. A view of another class
        // under one of these ids throws ClassCastException at the cast.
        int[] ids = {R.id.title_bar, R.id.content_layout, R.id.tv_content, R.id.et_name, R.id.et_id_num, R.id.tv_error, R.id.btn_submit};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root is cast to LinearLayout, not looked up, so it must itself be one.
        return new ActivityCertificationBinding((LinearLayout) rootView, (BaseTitleBar) views[0], (LinearLayout) views[1], (TextView) views[2], (EditText) views[3], (EditText) views[4], (TextView) views[5], (TextView) views[6]);
    }
}
