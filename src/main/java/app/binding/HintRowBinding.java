/*
 * Wraps a one-text row layout: the LinearLayout root and a required TextView sit in final fields.
 * inflate and inflateAttached both end in bind, which does the single lookup and null check.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

public final class HintRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    
    @NonNull
    public final TextView text;

    public HintRowBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HintRowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent the inflater cannot apply the root element's layout_ attributes, so they
        // are dropped.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static HintRowBinding inflateAttached(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Supplying the parent while passing false yields correct layout params without attaching.
        // The separate addView attaches on request, so attachToParent true needs a non-null
        // parent.
        final android.view.View root = inflater.inflate(R.layout.ca_com_chuai_ai_rbophq16_activity_jrkscr17, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HintRowBinding bind(@NonNull android.view.View rootView) {
        final int viewText;
        viewText = R.id.tv_text_geisce;
        // Searches beneath rootView only. A missing id throws NullPointerException with its
        // resource name, and a non-LinearLayout root fails at the cast.
        TextView textView = ViewBindings.findChildViewById(rootView, viewText);
        if (textView == null) {
            final String missingId = rootView.getResources().getResourceName(viewText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new HintRowBinding((LinearLayout) rootView, textView);
    }

}
