/*
 * Binds the life_detail layout. inflate inflates it detached, attaches it to parent only when
 * asked, then hands the root to bind. bind looks up the back, moment list, comment list, input and
 * send views by id and throws if any is missing. Screens use the public fields in place of
 * findViewById, and getRoot returns the LinearLayout root.
 */
package vm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** A moment's page (layout life_detail): back, the moment, its comments and the comment input. */
public final class DetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvMoment;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final TextView tvSend;

    /**
     * Private, so instances come only from bind, which has already found every view.
     */
    private DetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvMoment, @NonNull RecyclerView rvComment, @NonNull EditText etComment, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvMoment = rvMoment;
        this.rvComment = rvComment;
        this.etComment = etComment;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added by hand afterwards, so the
        // root passed to bind is the inflated view itself. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.life_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break out of the labeled block leaves id
        // naming the first missing view.
        missing:
        {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missing;
            id = R.id.rv_moment;
            RecyclerView rvMoment = ViewBindings.findChildViewById(rootView, id);
            if (rvMoment == null) break missing;
            id = R.id.rv_comment;
            RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) break missing;
            id = R.id.et_comment;
            EditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) break missing;
            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) break missing;
            // The root must be a LinearLayout, or the cast throws.
            return new DetailBinding((LinearLayout) rootView, ivBack, rvMoment, rvComment, etComment, tvSend);
        }
        // getResourceName gives the full package:id/name form, for example the one ending in
        // id/et_comment when the input is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
