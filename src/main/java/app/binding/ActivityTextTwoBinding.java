/*
 * Wraps one layout's LinearLayout root and its one TextView. The inflate overloads build the view
 * tree and call bind, which checks that the text view is present before creating the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * ViewBinding for a layout holding a single text view.
 */
public final class ActivityTextTwoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView text;

    public ActivityTextTwoBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityTextTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so the root's layout_ attributes are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTextTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params, and attachToRoot false keeps the result as the
        // layout root. The addView below is where attachToParent takes effect, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.ca_com_chuai_ai_ncuhetc71_activity_kdskie4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTextTwoBinding bind(@NonNull View rootView) {
        int id = R.id.tv_text_ovvhok;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        // A missing text view ends binding here with a NullPointerException naming the id's full
        // resource name.
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ActivityTextTwoBinding((LinearLayout) rootView, text);
    }
}
