/*
 * Binds activity_permission_set. bind fetches five required views, three ItemViews and two
 * SwitchCompats, from an ordered id array, stops at the first id that is not found, and casts each
 * result by its index into an immutable holder under a LinearLayout root. Because the casts depend
 * on array positions, the id list and the constructor call have to change together.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import com.garrovia.chat.common.widget.itemview.ItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The price settings (layout activity_permission_set): message, voice and video prices and the call switches.
 */
public final class PermissionSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ItemView itemMessagePrice;
    @NonNull
    public final SwitchCompat switchVoiceCall;
    @NonNull
    public final ItemView itemVoicePrice;
    @NonNull
    public final SwitchCompat switchVideoCall;
    @NonNull
    public final ItemView itemVideoPrice;

    private PermissionSetBinding(@NonNull LinearLayout rootView, @NonNull ItemView itemMessagePrice, @NonNull SwitchCompat switchVoiceCall, @NonNull ItemView itemVoicePrice, @NonNull SwitchCompat switchVideoCall, @NonNull ItemView itemVideoPrice) {
        this.rootView = rootView;
        this.itemMessagePrice = itemMessagePrice;
        this.switchVoiceCall = switchVoiceCall;
        this.itemVoicePrice = itemVoicePrice;
        this.switchVideoCall = switchVideoCall;
        this.itemVideoPrice = itemVideoPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is explicit and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_permission_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionSetBinding bind(@NonNull View rootView) {
        // Index map: 0 item_message_price, 1 switch_voice_call, 2 item_voice_price, 3
        // switch_video_call, 4 item_video_price. The constructor casts below rely on these
        // positions.
        int[] ids = {R.id.item_message_price, R.id.switch_voice_call, R.id.item_voice_price, R.id.switch_video_call, R.id.item_video_price};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first null slot ends binding; for example, a missing item_voice_price throws at
            // index 2 and the video ids are never checked.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast must match the view type at its index, so swapping a SwitchCompat for another
        // widget in the layout throws ClassCastException here.
        return new PermissionSetBinding((LinearLayout) rootView, (ItemView) views[0], (SwitchCompat) views[1], (ItemView) views[2], (SwitchCompat) views[3], (ItemView) views[4]);
    }
}
