/*
 * Binds activity_audio_call. inflate inflates the layout and hands its root to bind, which finds
 * each required child by id and binds the included charge banner through LayoutCallChargeBinding.
 * The binding is built only when every view is present. A missing view stops bind at once with a
 * NullPointerException naming its resource, so the first gap in lookup order is the one reported.
 * The layout's root must be a FrameLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yunzhimemg.chuai.R;

/** The voice call screen's binding (layout activity_audio_call). */
public final class AudioCallBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. The caller sets it as content or adds it to a
     * parent.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivMinimise;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvStatus;

    /**
     * A Chronometer counts from its base only after start is called.
     */
    @NonNull
    public final Chronometer callTimer;

    /**
     * A nested binding for the included banner, not a view; its root is reached through
     * layoutCharge.getRoot().
     */
    @NonNull
    public final LayoutCallChargeBinding layoutCharge;

    @NonNull
    public final LinearLayout llCalled;

    @NonNull
    public final TextView tvRefuse;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final LinearLayout llConnect;

    /**
     * CheckedTextView keeps a checked state next to its text, read with isChecked and changed with
     * setChecked or toggle.
     */
    @NonNull
    public final CheckedTextView ctvMute;

    @NonNull
    public final TextView tvHangUp;

    @NonNull
    public final CheckedTextView ctvSpeaker;

    /**
     * Private: instances come only from bind, after it has checked every view.
     */
    private AudioCallBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMinimise, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvStatus, @NonNull Chronometer callTimer, @NonNull LayoutCallChargeBinding layoutCharge, @NonNull LinearLayout llCalled, @NonNull TextView tvRefuse, @NonNull TextView tvAnswer, @NonNull LinearLayout llConnect, @NonNull CheckedTextView ctvMute, @NonNull TextView tvHangUp, @NonNull CheckedTextView ctvSpeaker) {
        this.rootView = rootView;
        this.ivMinimise = ivMinimise;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.tvStatus = tvStatus;
        this.callTimer = callTimer;
        this.layoutCharge = layoutCharge;
        this.llCalled = llCalled;
        this.tvRefuse = tvRefuse;
        this.tvAnswer = tvAnswer;
        this.llConnect = llConnect;
        this.ctvMute = ctvMute;
        this.tvHangUp = tvHangUp;
        this.ctvSpeaker = ctvSpeaker;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioCallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are dropped and it stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater still takes layout params
        // from parent while addView below does the attaching. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_audio_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioCallBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was missing.
        int id;
        missing:
        {
            id = R.id.ivMinimise;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when the id is absent.
            ImageView ivMinimise = ViewBindings.findChildViewById(rootView, id);
            if (ivMinimise == null) break missing;
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missing;
            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) break missing;
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) break missing;
            id = R.id.callTimer;
            Chronometer callTimer = ViewBindings.findChildViewById(rootView, id);
            if (callTimer == null) break missing;
            id = R.id.layoutCharge;
            // The include's root is found as a plain View. LayoutCallChargeBinding.bind then
            // checks its own children and throws the same kind of exception if one is missing.
            View layoutChargeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutChargeView == null) break missing;
            LayoutCallChargeBinding layoutCharge = LayoutCallChargeBinding.bind(layoutChargeView);
            id = R.id.llCalled;
            LinearLayout llCalled = ViewBindings.findChildViewById(rootView, id);
            if (llCalled == null) break missing;
            id = R.id.tvRefuse;
            TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
            if (tvRefuse == null) break missing;
            id = R.id.tvAnswer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) break missing;
            id = R.id.llConnect;
            LinearLayout llConnect = ViewBindings.findChildViewById(rootView, id);
            if (llConnect == null) break missing;
            id = R.id.ctvMute;
            CheckedTextView ctvMute = ViewBindings.findChildViewById(rootView, id);
            if (ctvMute == null) break missing;
            id = R.id.tvHangUp;
            TextView tvHangUp = ViewBindings.findChildViewById(rootView, id);
            if (tvHangUp == null) break missing;
            id = R.id.ctvSpeaker;
            CheckedTextView ctvSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (ctvSpeaker == null) break missing;
            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException here.
            return new AudioCallBinding((FrameLayout) rootView, ivMinimise, ivAvatar, tvNickname, tvStatus, callTimer, layoutCharge, llCalled, tvRefuse, tvAnswer, llConnect, ctvMute, tvHangUp, ctvSpeaker);
        }
        // Reached only by a break. getResourceName turns the id into its full package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
