/*
 * Inflates or wraps the dialog_app_activity layout and keeps references to its four children under
 * a LinearLayout root. inflate creates the view tree and passes it to bind. bind looks up ivBg,
 * tvTitle, tvSubTitle and tvJump in that order and returns a binding only when all four exist.
 * Otherwise it throws, naming the first id that was absent.
 */
package app.databinding;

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

/** The operations popup's binding (layout dialog_app_activity): picture, title, subtitle and its link's button. */
public final class DialogAppActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvJump;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private DialogAppActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvJump) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvJump = tvJump;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent, so the root's layout params are not
        // derived from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root, not the parent.
        // Attaching is done by hand below and requires a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.dialog_app_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppActivityBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id holding the id just tried. For
        // example, if ivBg and tvTitle are found but tvSubTitle is not, the error names tvSubTitle
        // and tvJump is never searched.
        missing:
        {
            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) break missing;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missing;
            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) break missing;
            id = R.id.tvJump;
            TextView tvJump = ViewBindings.findChildViewById(rootView, id);
            if (tvJump == null) break missing;
            // The root must be a LinearLayout; otherwise the cast throws ClassCastException before
            // any binding is returned.
            return new DialogAppActivityBinding((LinearLayout) rootView, ivBg, tvTitle, tvSubTitle, tvJump);
        }
        // Converts the numeric id left in id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
