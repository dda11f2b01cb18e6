/*
 * Inflates or wraps the dialog_call layout, a LinearLayout root with a close icon and three text
 * buttons. The layout's snake_case ids, such as close_button and voice_call_button, are mapped to
 * camelCase fields such as closeButton and voiceCallButton. Both inflate paths end in bind, which
 * fails fast on the first absent child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** The call choice sheet of the profile page (layout dialog_call). */
public final class DialogCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView tipButton;

    @NonNull
    public final TextView voiceCallButton;

    @NonNull
    public final TextView videoCallButton;

    /**
     * Private; bind is the only caller and passes views in the same order it looks them up.
     */
    private DialogCallBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView tipButton, @NonNull TextView voiceCallButton, @NonNull TextView videoCallButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.tipButton = tipButton;
        this.voiceCallButton = voiceCallButton;
        this.videoCallButton = videoCallButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the result stands alone until a caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false here, the returned view is the layout root itself. When
        // attachToParent is true, parent must be non-null, as addView is then called on it.
        View root = inflater.inflate(R.layout.dialog_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCallBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed. For instance, if close_button and
        // tip_button resolve but voice_call_button does not, the exception names voice_call_button
        // and video_call_button is skipped.
        missing:
        {
            // The resource ids are snake_case, while the binding fields use camelCase; only the
            // ids must match the layout.
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missing;
            id = R.id.tip_button;
            TextView tipButton = ViewBindings.findChildViewById(rootView, id);
            if (tipButton == null) break missing;
            id = R.id.voice_call_button;
            TextView voiceCallButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceCallButton == null) break missing;
            id = R.id.video_call_button;
            TextView videoCallButton = ViewBindings.findChildViewById(rootView, id);
            if (videoCallButton == null) break missing;
            // Casts the root to LinearLayout; the layout's root tag must be that type or this
            // throws ClassCastException.
            return new DialogCallBinding((LinearLayout) rootView, closeButton, tipButton, voiceCallButton, videoCallButton);
        }
        // The full resource name of the missing id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
