package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yunzhimemg.chuai.R;

/**
 * Holds the single text view of its layout, looked up once by bind().
 */
public final class TextItemFourBinding implements c4.ViewBinding {

    @g.NonNull
    public final LinearLayout root;

    @g.NonNull
    public final TextView text;

    public TextItemFourBinding(@g.NonNull LinearLayout root, @g.NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @g.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @g.NonNull
    public static TextItemFourBinding inflate(@g.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @g.NonNull
    public static TextItemFourBinding inflate(@g.NonNull LayoutInflater inflater, @g.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attach, so the root is added to parent at most once,
        // by the addView below.
        View root = inflater.inflate(R.layout.ca_com_chuai_ai_fvimqkd88_activity_pndolg6, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @g.NonNull
    public static TextItemFourBinding bind(@g.NonNull View rootView) {
        int id;
        // A missing text view breaks out of this block to the error below. The text view is the
        // only required child.
        missingId: {
            id = R.ViewIds.tv_text_odrfoe;
            TextView text = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.tv_text_odrfoe);
            if (text == null) {
                break missingId;
            }

            // Casts the root without a check; a root that is not a LinearLayout throws
            // ClassCastException.
            return new TextItemFourBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
