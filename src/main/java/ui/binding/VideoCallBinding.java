/*
 * Binds activity_video_call. inflate inflates the layout and passes its root to bind, which looks
 * up all forty-two required children by id in a fixed order and nests the included charge banner
 * as a LayoutCallChargeBinding. The binding is built only when every view exists. The first id not
 * found ends bind with a NullPointerException that names it, and the root must be a FrameLayout.
 * Besides the standard widgets, the layout holds DragSmallVideoLayout, MarqueeView and
 * FaceUnityEffectsView, so those classes must be available for inflation to succeed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.faceunity.nama.ui.FaceUnityEffectsView;
import com.garrovia.chat.im.widget.DragSmallVideoLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.yunzhimemg.chuai.R;

/** The video call screen's binding (layout activity_video_call). */
public final class VideoCallBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBg;

    /**
     * A TextureView, not a TextView. A renderer can draw into it only after its SurfaceTexture
     * becomes available.
     */
    @NonNull
    public final TextureView tvBigPlayer;

    /**
     * remoteVideoLayout, ivSmallAvatar and tvSmallPlayer are looked up independently; bind does
     * not check that the small views sit inside this layout.
     */
    @NonNull
    public final DragSmallVideoLayout remoteVideoLayout;

    @NonNull
    public final ImageView ivSmallAvatar;

    /**
     * Also a TextureView, with the same SurfaceTexture timing as tvBigPlayer.
     */
    @NonNull
    public final TextureView tvSmallPlayer;

    @NonNull
    public final ImageView ivLeftAvatar;

    @NonNull
    public final TextView label4;

    /**
     * Counts up from its base only once start is called. Setting base to
     * SystemClock.elapsedRealtime() starts it from zero.
     */
    @NonNull
    public final Chronometer callTimer;

    @NonNull
    public final TextView label2;

    @NonNull
    public final ImageView ivReport;

    @NonNull
    public final ImageView ivSwitchCamera;

    @NonNull
    public final ImageView iconImage2;

    @NonNull
    public final ImageView ivTopClose;

    /**
     * Shows nothing until an adapter and a layout manager are set on it.
     */
    @NonNull
    public final RecyclerView rvTopGift;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label5;

    /**
     * A TextView, unlike tvBigPlayer and tvSmallPlayer.
     */
    @NonNull
    public final TextView tvExperiencePrice;

    @NonNull
    public final MarqueeView marqueeView;

    /**
     * clWarning, warningText and durationText are separate lookups; bind does not require the two
     * texts to sit inside clWarning.
     */
    @NonNull
    public final LinearLayout clWarning;

    @NonNull
    public final TextView warningText;

    @NonNull
    public final TextView durationText;

    /**
     * A nested binding, not a view. Its clNotification, tvChargeTip and tvGoCharge are reached
     * through it, and its root through layoutCharge.getRoot().
     */
    @NonNull
    public final LayoutCallChargeBinding layoutCharge;

    /**
     * The CheckedTextViews keep a checked state next to their text, read with isChecked and
     * changed with setChecked or toggle.
     */
    @NonNull
    public final CheckedTextView ctvFemaleCallingBeauty;

    /**
     * The five cl LinearLayouts and the views listed after each are all separate fields. bind
     * checks that each view exists, not which container holds it.
     */
    @NonNull
    public final LinearLayout clMaleCalling;

    @NonNull
    public final CheckedTextView ctvMaleCallingCamera;

    /**
     * The toggleOption fields are plain TextViews, not CheckedTextViews, so they keep no checked
     * state of their own.
     */
    @NonNull
    public final TextView toggleOption4;

    @NonNull
    public final LinearLayout clMaleCalled;

    @NonNull
    public final CheckedTextView ctvMaleCalledCamera;

    @NonNull
    public final TextView toggleOption2;

    @NonNull
    public final TextView toggleOption1;

    @NonNull
    public final LinearLayout clFemaleCalled;

    @NonNull
    public final TextView toggleOption9;

    @NonNull
    public final TextView toggleOption8;

    @NonNull
    public final TextView toggleOption6;

    @NonNull
    public final LinearLayout clMaleConnect;

    @NonNull
    public final CheckedTextView ctvMaleConnectCamera;

    @NonNull
    public final TextView toggleOption11;

    @NonNull
    public final TextView toggleOption5;

    @NonNull
    public final LinearLayout clFemaleConnect;

    @NonNull
    public final TextView toggleOption13;

    @NonNull
    public final FrameLayout faceUnityLayout;

    /**
     * faceUnityView and faceUnityLayout are found separately; bind does not check that one
     * contains the other.
     */
    @NonNull
    public final FaceUnityEffectsView faceUnityView;

    /**
     * Private; bind is its only caller. The argument order must match bind's call exactly: many
     * arguments share a type, so a swap would still compile.
     */
    private VideoCallBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull TextureView tvBigPlayer, @NonNull DragSmallVideoLayout remoteVideoLayout, @NonNull ImageView ivSmallAvatar, @NonNull TextureView tvSmallPlayer, @NonNull ImageView ivLeftAvatar, @NonNull TextView label4, @NonNull Chronometer callTimer, @NonNull TextView label2, @NonNull ImageView ivReport, @NonNull ImageView ivSwitchCamera, @NonNull ImageView iconImage2, @NonNull ImageView ivTopClose, @NonNull RecyclerView rvTopGift, @NonNull TextView label1, @NonNull TextView label5, @NonNull TextView tvExperiencePrice, @NonNull MarqueeView marqueeView, @NonNull LinearLayout clWarning, @NonNull TextView warningText, @NonNull TextView durationText, @NonNull LayoutCallChargeBinding layoutCharge, @NonNull CheckedTextView ctvFemaleCallingBeauty, @NonNull LinearLayout clMaleCalling, @NonNull CheckedTextView ctvMaleCallingCamera, @NonNull TextView toggleOption4, @NonNull LinearLayout clMaleCalled, @NonNull CheckedTextView ctvMaleCalledCamera, @NonNull TextView toggleOption2, @NonNull TextView toggleOption1, @NonNull LinearLayout clFemaleCalled, @NonNull TextView toggleOption9, @NonNull TextView toggleOption8, @NonNull TextView toggleOption6, @NonNull LinearLayout clMaleConnect, @NonNull CheckedTextView ctvMaleConnectCamera, @NonNull TextView toggleOption11, @NonNull TextView toggleOption5, @NonNull LinearLayout clFemaleConnect, @NonNull TextView toggleOption13, @NonNull FrameLayout faceUnityLayout, @NonNull FaceUnityEffectsView faceUnityView) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvBigPlayer = tvBigPlayer;
        this.remoteVideoLayout = remoteVideoLayout;
        this.ivSmallAvatar = ivSmallAvatar;
        this.tvSmallPlayer = tvSmallPlayer;
        this.ivLeftAvatar = ivLeftAvatar;
        this.label4 = label4;
        this.callTimer = callTimer;
        this.label2 = label2;
        this.ivReport = ivReport;
        this.ivSwitchCamera = ivSwitchCamera;
        this.iconImage2 = iconImage2;
        this.ivTopClose = ivTopClose;
        this.rvTopGift = rvTopGift;
        this.label1 = label1;
        this.label5 = label5;
        this.tvExperiencePrice = tvExperiencePrice;
        this.marqueeView = marqueeView;
        this.clWarning = clWarning;
        this.warningText = warningText;
        this.durationText = durationText;
        this.layoutCharge = layoutCharge;
        this.ctvFemaleCallingBeauty = ctvFemaleCallingBeauty;
        this.clMaleCalling = clMaleCalling;
        this.ctvMaleCallingCamera = ctvMaleCallingCamera;
        this.toggleOption4 = toggleOption4;
        this.clMaleCalled = clMaleCalled;
        this.ctvMaleCalledCamera = ctvMaleCalledCamera;
        this.toggleOption2 = toggleOption2;
        this.toggleOption1 = toggleOption1;
        this.clFemaleCalled = clFemaleCalled;
        this.toggleOption9 = toggleOption9;
        this.toggleOption8 = toggleOption8;
        this.toggleOption6 = toggleOption6;
        this.clMaleConnect = clMaleConnect;
        this.ctvMaleConnectCamera = ctvMaleConnectCamera;
        this.toggleOption11 = toggleOption11;
        this.toggleOption5 = toggleOption5;
        this.clFemaleConnect = clFemaleConnect;
        this.toggleOption13 = toggleOption13;
        this.faceUnityLayout = faceUnityLayout;
        this.faceUnityView = faceUnityView;
    }

    /**
     * Returns the same root bind received, cast once at construction.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are dropped and it stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent still supplies layout params and
        // addView below does the attaching. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_video_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCallBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves it on the view that was not found.
        int id;
        missing:
        {
            id = R.id.ivBg;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null if the id is absent. Each null breaks out to the exception below.
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) break missing;
            id = R.id.tvBigPlayer;
            // The view with this id must be a TextureView or a subclass. A TextView here fails
            // with ClassCastException at this assignment, not with the missing-view exception; the
            // same holds for every declared type below.
            TextureView tvBigPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvBigPlayer == null) break missing;
            id = R.id.remoteVideoLayout;
            DragSmallVideoLayout remoteVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (remoteVideoLayout == null) break missing;
            id = R.id.ivSmallAvatar;
            ImageView ivSmallAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallAvatar == null) break missing;
            id = R.id.tvSmallPlayer;
            TextureView tvSmallPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallPlayer == null) break missing;
            id = R.id.ivLeftAvatar;
            ImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftAvatar == null) break missing;
            id = R.id.label4;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) break missing;
            id = R.id.callTimer;
            Chronometer callTimer = ViewBindings.findChildViewById(rootView, id);
            if (callTimer == null) break missing;
            id = R.id.label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) break missing;
            id = R.id.ivReport;
            ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) break missing;
            id = R.id.ivSwitchCamera;
            ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchCamera == null) break missing;
            id = R.id.iconImage2;
            ImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage2 == null) break missing;
            id = R.id.ivTopClose;
            ImageView ivTopClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTopClose == null) break missing;
            id = R.id.rvTopGift;
            RecyclerView rvTopGift = ViewBindings.findChildViewById(rootView, id);
            if (rvTopGift == null) break missing;
            id = R.id.label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) break missing;
            id = R.id.label5;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) break missing;
            id = R.id.tvExperiencePrice;
            TextView tvExperiencePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvExperiencePrice == null) break missing;
            id = R.id.marqueeView;
            MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
            if (marqueeView == null) break missing;
            id = R.id.clWarning;
            LinearLayout clWarning = ViewBindings.findChildViewById(rootView, id);
            if (clWarning == null) break missing;
            id = R.id.warningText;
            TextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) break missing;
            id = R.id.durationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) break missing;
            id = R.id.layoutCharge;
            // The include is found as a plain View. LayoutCallChargeBinding.bind then checks its
            // own three children and throws for the first one missing, so the message may name a
            // banner id rather than one of this layout's.
            View layoutChargeView = ViewBindings.findChildViewById(rootView, id);
            if (layoutChargeView == null) break missing;
            LayoutCallChargeBinding layoutCharge = LayoutCallChargeBinding.bind(layoutChargeView);
            // Lookups resume here after the banner, in the same order as the constructor's
            // arguments.
            id = R.id.ctvFemaleCallingBeauty;
            CheckedTextView ctvFemaleCallingBeauty = ViewBindings.findChildViewById(rootView, id);
            if (ctvFemaleCallingBeauty == null) break missing;
            id = R.id.clMaleCalling;
            LinearLayout clMaleCalling = ViewBindings.findChildViewById(rootView, id);
            if (clMaleCalling == null) break missing;
            id = R.id.ctvMaleCallingCamera;
            CheckedTextView ctvMaleCallingCamera = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCallingCamera == null) break missing;
            id = R.id.toggleOption4;
            TextView toggleOption4 = ViewBindings.findChildViewById(rootView, id);
            if (toggleOption4 == null) break missing;
            id = R.id.clMaleCalled;
            LinearLayout clMaleCalled = ViewBindings.findChildViewById(rootView, id);
            if (clMaleCalled == null) break missing;
            id = R.id.ctvMaleCalledCamera;
            CheckedTextView ctvMaleCalledCamera = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleCalledCamera == null) break missing;
            id = R.id.toggleOption2;
            TextView toggleOption2 = ViewBindings.findChildViewById(rootView, id);
            if (toggleOption2 == null) break missing;
            id = R.id.toggleOption1;
            TextView toggleOption1 = ViewBindings.findChildViewById(rootView, id);
            if (toggleOption1 == null) break missing;
            id = R.id.clFemaleCalled;
            LinearLayout clFemaleCalled = ViewBindings.findChildViewById(rootView, id);
            if (clFemaleCalled == null) break missing;
            id = R.id.toggleOption9;
            TextView toggleOption9 = ViewBindings.findChildViewById(rootView, id);
            if (toggleOption9 == null) break missing;
            id = R.id.toggleOption8;
            TextView toggleOption8 = ViewBindings.findChildViewById(rootView, id);
            if (toggleOption8 == null) break missing;
            id = R.id.toggleOption6;
            TextView toggleOption6 = ViewBindings.findChildViewById(rootView, id);
            if (toggleOption6 == null) break missing;
            id = R.id.clMaleConnect;
            LinearLayout clMaleConnect = ViewBindings.findChildViewById(rootView, id);
            if (clMaleConnect == null) break missing;
            id = R.id.ctvMaleConnectCamera;
            CheckedTextView ctvMaleConnectCamera = ViewBindings.findChildViewById(rootView, id);
            if (ctvMaleConnectCamera == null) break missing;
            id = R.id.toggleOption11;
            TextView toggleOption11 = ViewBindings.findChildViewById(rootView, id);
            if (toggleOption11 == null) break missing;
            id = R.id.toggleOption5;
            TextView toggleOption5 = ViewBindings.findChildViewById(rootView, id);
            if (toggleOption5 == null) break missing;
            id = R.id.clFemaleConnect;
            LinearLayout clFemaleConnect = ViewBindings.findChildViewById(rootView, id);
            if (clFemaleConnect == null) break missing;
            id = R.id.toggleOption13;
            TextView toggleOption13 = ViewBindings.findChildViewById(rootView, id);
            if (toggleOption13 == null) break missing;
            id = R.id.faceUnityLayout;
            FrameLayout faceUnityLayout = ViewBindings.findChildViewById(rootView, id);
            if (faceUnityLayout == null) break missing;
            id = R.id.faceUnityView;
            // The last lookup: a layout missing only this view still fails, after all the others
            // have been found.
            FaceUnityEffectsView faceUnityView = ViewBindings.findChildViewById(rootView, id);
            if (faceUnityView == null) break missing;
            // Reached only when all 42 lookups succeeded. The cast requires the root to be a
            // FrameLayout, and the argument order mirrors the constructor's.
            return new VideoCallBinding((FrameLayout) rootView, ivBg, tvBigPlayer, remoteVideoLayout, ivSmallAvatar, tvSmallPlayer, ivLeftAvatar, label4, callTimer, label2, ivReport, ivSwitchCamera, iconImage2, ivTopClose, rvTopGift, label1, label5, tvExperiencePrice, marqueeView, clWarning, warningText, durationText, layoutCharge, ctvFemaleCallingBeauty, clMaleCalling, ctvMaleCallingCamera, toggleOption4, clMaleCalled, ctvMaleCalledCamera, toggleOption2, toggleOption1, clFemaleCalled, toggleOption9, toggleOption8, toggleOption6, clMaleConnect, ctvMaleConnectCamera, toggleOption11, toggleOption5, clFemaleConnect, toggleOption13, faceUnityLayout, faceUnityView);
        }
        // Reached only by a break. getResourceName gives the id's full package:type/name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // When the layout and this binding disagree, callers of bind and inflate see a
        // NullPointerException rather than a resource exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
