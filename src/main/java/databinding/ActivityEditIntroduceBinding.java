/*
 * Binds the introduction editor's layout to typed fields: the title bar, the text field and the
 * counter. Callers use an inflate overload, or bind on an existing tree, then read the fields and
 * call getRoot to display the screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.garrovia.chat.common.widget.EditTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The introduction editor (layout activity_edit_introduce): title bar with save, text and counter.
 */
public final class ActivityEditIntroduceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditTitleBar titleBar;
    @NonNull
    public final EditText introduceEdit;
    @NonNull
    public final CheckedTextView countText;

    /**
     * Only reachable from bind, which guarantees that every argument is a non-null view found in
     * the same tree.
     */
    private ActivityEditIntroduceBinding(@NonNull LinearLayout rootView, @NonNull EditTitleBar titleBar, @NonNull EditText introduceEdit, @NonNull CheckedTextView countText) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.introduceEdit = introduceEdit;
        this.countText = countText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand afterwards keeps the return value the
        // inflated root in both cases; a null parent with attachToParent true fails on addView.
        View root = inflater.inflate(R.layout.activity_edit_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditIntroduceBinding bind(@NonNull View rootView) {
        // The three ids must stay in the same order as the casts in the return below; views[2],
        // the count_text view, is cast to CheckedTextView.
        int[] ids = {R.id.title_bar, R.id.introduce_edit, R.id.count_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                // The resource name gives the full id, so the failing view can be found in the
                // layout.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityEditIntroduceBinding((LinearLayout) rootView, (EditTitleBar) views[0], (EditText) views[1], (CheckedTextView) views[2]);
    }
}
