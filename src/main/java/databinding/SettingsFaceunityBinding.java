/*
 * Gives typed access to the beauty-effect screen. inflate builds activity_settings_faceunity, and
 * bind collects the camera TextureView, title bar, effect button and effects panel from the root
 * FrameLayout. bind checks every id before constructing, so a returned binding never holds a null
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.faceunity.nama.ui.FaceUnityEffectsView;
import com.garrovia.chat.common.widget.BaseTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The beauty-effect settings (layout activity_settings_faceunity): camera preview, title bar, effect button and panel.
 */
public final class SettingsFaceunityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextureView textureView;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final ImageView effectIv;
    @NonNull
    public final FaceUnityEffectsView faceUnityView;

    private SettingsFaceunityBinding(@NonNull FrameLayout rootView, @NonNull TextureView textureView, @NonNull BaseTitleBar titleBar, @NonNull ImageView effectIv, @NonNull FaceUnityEffectsView faceUnityView) {
        this.rootView = rootView;
        this.textureView = textureView;
        this.titleBar = titleBar;
        this.effectIv = effectIv;
        this.faceUnityView = faceUnityView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsFaceunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsFaceunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added, so bind receives the layout's own root.
        // With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_settings_faceunity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsFaceunityBinding bind(@NonNull View rootView) {
        // Each index here pairs with a cast below: 0 texture_view to TextureView, 1 title_bar to
        // BaseTitleBar, 2 effect_iv to ImageView, 3 face_unity_view to FaceUnityEffectsView.
        // Reordering this array without reordering the casts throws ClassCastException.
        int[] ids = {R.id.texture_view, R.id.title_bar, R.id.effect_iv, R.id.face_unity_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first absent id. A layout lacking both effect_iv and
            // face_unity_view therefore reports only effect_iv.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new SettingsFaceunityBinding((FrameLayout) rootView, (TextureView) views[0], (BaseTitleBar) views[1], (ImageView) views[2], (FaceUnityEffectsView) views[3]);
    }
}
