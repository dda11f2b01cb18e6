/*
 * Binds the activity_edit_profession layout: a LinearLayout holding an EditTitleBar, a search
 * EditText, a count TextView, a RecyclerView and a TagFlowLayout. Inflate builds the tree and
 * calls bind. bind finds every child by id in one loop and throws with the resource name of the
 * first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garrovia.chat.common.widget.EditTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The profession editor (layout activity_edit_profession): title bar with save, search field, counter, matches and hot professions.
 */
public final class VideoChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditTitleBar titleBar;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final TagFlowLayout hotCareerLayout;

    private VideoChatBinding(@NonNull LinearLayout rootView, @NonNull EditTitleBar titleBar, @NonNull EditText searchEdit, @NonNull TextView countText, @NonNull RecyclerView historyList, @NonNull TagFlowLayout hotCareerLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.searchEdit = searchEdit;
        this.countText = countText;
        this.historyList = historyList;
        this.hotCareerLayout = hotCareerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only supplying layout params; when attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_edit_profession, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoChatBinding bind(@NonNull View rootView) {
        // This order is a contract with the casts in the constructor call below. Index 0 is the
        // title bar, 1 the search field, 2 the counter, 3 the list and 4 the tag layout.
        // Reordering one side without the other assigns the wrong views or makes a cast fail.
        int[] ids = {R.id.title_bar, R.id.search_edit, R.id.count_text, R.id.history_list, R.id.hot_career_layout};
        View[] views = new View[ids.length];
        // The loop stops at the first missing id, so the ids after it are never checked.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Every element is non-null after the loop. A view of an unexpected class, or a root that
        // is not a LinearLayout, throws ClassCastException.
        return new VideoChatBinding((LinearLayout) rootView, (EditTitleBar) views[0], (EditText) views[1], (TextView) views[2], (RecyclerView) views[3], (TagFlowLayout) views[4]);
    }
}
