/*
 * Binds the message reminder settings layout: four permission rows, a recommendation switch and a
 * help text. bind finds the six children by id in array order and builds the binding only when all
 * exist, otherwise throwing with the first missing id's name; inflate creates the tree and passes
 * its root to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.garrovia.chat.common.widget.itemview.ItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The message reminder settings (layout activity_msg_permission_set): system permission rows, fate recommendation and help.
 */
public final class ActivityMsgPermissionSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ItemView itemNotification;
    @NonNull
    public final ItemView itemFloatWindow;
    @NonNull
    public final ItemView itemTopWindow;
    @NonNull
    public final ItemView itemWhiteList;
    /**
     * This is the AppCompat SwitchCompat, so the layout must use that class or a subclass for this
     * id.
     */
    @NonNull
    public final SwitchCompat fateRecommendSwitch;
    @NonNull
    public final TextView tvHelp;

    private ActivityMsgPermissionSetBinding(@NonNull LinearLayout rootView, @NonNull ItemView itemNotification, @NonNull ItemView itemFloatWindow, @NonNull ItemView itemTopWindow, @NonNull ItemView itemWhiteList, @NonNull SwitchCompat fateRecommendSwitch, @NonNull TextView tvHelp) {
        this.rootView = rootView;
        this.itemNotification = itemNotification;
        this.itemFloatWindow = itemFloatWindow;
        this.itemTopWindow = itemTopWindow;
        this.itemWhiteList = itemWhiteList;
        this.fateRecommendSwitch = fateRecommendSwitch;
        this.tvHelp = tvHelp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMsgPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMsgPermissionSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation so the returned root is the layout's
        // LinearLayout either way; parent must be non-null when it is true.
        View root = inflater.inflate(R.layout.activity_msg_permission_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMsgPermissionSetBinding bind(@NonNull View rootView) {
        // The four ItemView rows take indices 0 to 3, index 4 is the switch and 5 the help text.
        // Reordering this array without the casts would cast the wrong views.
        int[] ids = {R.id.item_notification, R.id.item_float_window, R.id.item_top_window, R.id.item_white_list, R.id.fate_recommend_switch, R.id.tv_help};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Reached only when the lookup returned null; the resource name of that id goes
                // into the NullPointerException message.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ActivityMsgPermissionSetBinding((LinearLayout) rootView, (ItemView) views[0], (ItemView) views[1], (ItemView) views[2], (ItemView) views[3], (SwitchCompat) views[4], (TextView) views[5]);
    }
}
