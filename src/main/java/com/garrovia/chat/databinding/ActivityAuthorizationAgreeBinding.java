/*
 * Holds typed references to the four child views of the activity_authorization_agree layout under
 * its LinearLayout root. inflate builds the layout and passes the root to bind. bind looks up each
 * id and fails fast if any is absent, so every public field is non-null once an instance exists.
 */
package com.garrovia.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garrovia.chat.common.widget.BaseTitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yunzhimemg.chuai.R;

/**
 * The face authorization consent (layout activity_authorization_agree): title bar, picture, text and agree.
 */
public final class ActivityAuthorizationAgreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BaseTitleBar titleBar;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView agreeButton;

    private ActivityAuthorizationAgreeBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBar titleBar, @NonNull ImageView avatarImage, @NonNull TextView contentText, @NonNull TextView agreeButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.agreeButton = agreeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthorizationAgreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching the result anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthorizationAgreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root by hand afterwards; passing
        // attachToParent as true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_authorization_agree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthorizationAgreeBinding bind(@NonNull View rootView) {
        // The order of these ids matches the array indices used in the constructor call below: 0
        // title bar, 1 image, 2 content text, 3 agree button. Changing one order without the other
        // hands the wrong views to the casts.
        int[] ids = {R.id.title_bar, R.id.avatar_image, R.id.content_text, R.id.agree_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                // Reports the first missing id by its resource name; for example, a layout lacking
                // agree_button fails with that name in the message.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts assume the root is a LinearLayout and each id holds the matching view type; a
        // layout that differs throws ClassCastException here.
        return new ActivityAuthorizationAgreeBinding((LinearLayout) rootView, (BaseTitleBar) views[0], (ImageView) views[1], (TextView) views[2], (TextView) views[3]);
    }
}
