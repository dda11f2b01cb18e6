/*
 * Binds the profile editor layout: a title bar and three ItemView rows under a LinearLayout root.
 * inflate leads to bind, which looks up the four views from a table of IDs in one loop. It then
 * casts them into the private constructor, failing on the first ID it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.garrovia.chat.common.widget.itemview.ItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The profile editor (layout activity_user_edit): nickname, introduction and profession rows.
 */
public final class ActivityUserEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseTitleBar titleBar;
    /**
     * The three rows share the ItemView type, so only their positions in bind's ID table tell them
     * apart.
     */
    @NonNull
    public final ItemView itemNickname;
    @NonNull
    public final ItemView itemIntroduce;
    @NonNull
    public final ItemView itemProfession;

    private ActivityUserEditBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBar titleBar, @NonNull ItemView itemNickname, @NonNull ItemView itemIntroduce, @NonNull ItemView itemProfession) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.itemNickname = itemNickname;
        this.itemIntroduce = itemIntroduce;
        this.itemProfession = itemProfession;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserEditBinding bind(@NonNull View rootView) {
        // views[i] comes from ids[i], and the constructor call casts by index. Reordering or
        // inserting an ID therefore needs matching changes to the casts.
        int[] ids = {R.id.title_bar, R.id.item_nickname, R.id.item_introduce, R.id.item_profession};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first missing ID. For example, if item_introduce were absent, the loop
            // ends at i = 2 and the message names that ID; item_profession is never looked up.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts are unchecked until this line. A view whose ID matches but whose type differs
        // throws ClassCastException, not the missing-view exception.
        return new ActivityUserEditBinding((LinearLayout) rootView, (BaseTitleBar) views[0], (ItemView) views[1], (ItemView) views[2], (ItemView) views[3]);
    }
}
