/*
 * Inflates the profile_card layout and binds a ConstraintLayout root and six child views into
 * final fields. Both inflate overloads build the view and pass it to bind, which checks the
 * children in a fixed order. bind throws a NullPointerException naming the first id that is
 * missing. The root cast happens only after every lookup succeeds.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView avatarImage;
    /**
     * bind fills this from R.id.title_bar.
     */
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView captionText;

    /**
     * 构造函数，用于绑定布局中的视图组件。
     *
     * @param rootLayout     根布局，承载所有其他视图组件。
     * @param frameContainer 框架容器。
     * @param avatarImage    图像视图。
     * @param infoLayout     约束布局。
     * @param titleText      文本视图。
     * @param subtitleText   文本视图。
     * @param captionText    文本视图。
     */
    public ProfileCardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameContainer,
            @NonNull ImageView avatarImage,
            @NonNull ConstraintLayout infoLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView captionText) {

        this.rootLayout = rootLayout;

        this.frameContainer = frameContainer;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    // Root layout accessor
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    // Inflate from LayoutInflater
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the parent only shapes layout params and the
        // addView below is the only attachment. That call needs a non-null parent when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.profile_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    // Bind method to associate the views
    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when a break occurs it still holds the id that failed.
        int id;
        // Breaking out of this block bypasses construction and lands on the throw after it.
        missingId:
        {
            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The view under title_bar must be a ConstraintLayout; a view of another type there
            // fails with ClassCastException at this assignment rather than the missing-id error.
            id = R.id.title_bar;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, and only after
            // all six children were found.
            return new ProfileCardBinding(
                    (ConstraintLayout) rootView,
                    frameContainer,
                    avatarImage,
                    infoLayout,
                    titleText,
                    subtitleText,
                    captionText);
        }

        // Example: with avatar_image absent, frame_container passes and the second check breaks,
        // so the message names R.id.avatar_image.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
