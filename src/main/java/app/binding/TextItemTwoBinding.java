/*
 * Exposes a LinearLayout root and its single required TextView, text, from one layout. Both
 * inflate overloads inflate the layout and pass its root to bind. bind searches for the TextView
 * by id and throws NullPointerException naming the id when it is missing, so a binding only exists
 * with both views present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yunzhimemg.chuai.R;

public final class TextItemTwoBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView text;

    public TextItemTwoBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static TextItemTwoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TextItemTwoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the item root for bind; parent only provides
        // LayoutParams and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ca_com_chuai_ai_exrbui8_activity_jlafbd3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TextItemTwoBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the error path; success returns the binding
        // from inside.
        missingId: {
            id = R.id.tv_text_vyinxn;
            TextView text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_text_vyinxn);
            if (text == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
            return new TextItemTwoBinding((LinearLayout) rootView, text);
        }
        // Produces the package:id/entry name of the missing id, which the message below appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
