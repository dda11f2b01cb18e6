/*
 * Binds the video_chat layout: inflate creates it, and bind finds six child views by id and then
 * casts them in one go into typed fields. The lookup runs over a table of ids rather than one step
 * per view, so the array order is what links each id to its field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The build-info popup (layout video_chat): the build text, the debug switches and the channel editor.
 */
public final class VideoChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final Switch swH5;
    @NonNull
    public final Switch swApi;
    @NonNull
    public final EditText channelInput;
    @NonNull
    public final TextView channelSave;

    private VideoChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView infoText, @NonNull Switch swH5, @NonNull Switch swApi, @NonNull EditText channelInput, @NonNull TextView channelSave) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.infoText = infoText;
        this.swH5 = swH5;
        this.swApi = swApi;
        this.channelInput = channelInput;
        this.channelSave = channelSave;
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
        View root = inflater.inflate(R.layout.video_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoChatBinding bind(@NonNull View rootView) {
        // This order must match the casts below: index 2 is sw_h5 and becomes swH5, and index 3 is
        // sw_api and becomes swApi. Swapping two entries would bind the wrong view or throw
        // ClassCastException.
        int[] ids = {R.id.close_button, R.id.info_text, R.id.sw_h5, R.id.sw_api, R.id.channel_input, R.id.channel_save};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first absent id stops the loop, so only that one missing view is reported by
            // name and the later ids are not searched.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts run only after every lookup has succeeded. A view of the wrong class fails
        // here with ClassCastException, not with the missing-view message.
        return new VideoChatBinding((LinearLayout) rootView, (ImageView) views[0], (TextView) views[1], (Switch) views[2], (Switch) views[3], (EditText) views[4], (TextView) views[5]);
    }
}
