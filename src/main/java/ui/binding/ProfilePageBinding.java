/*
 * Inflates the profile_page layout and binds a ConstraintLayout root, the results of nineteen id
 * lookups and one nested header binding into final fields. Both inflate overloads end in bind,
 * which resolves the children in a fixed order. The header view is found by id and handed to
 * HeaderBinding.bind before the remaining lookups continue. The first lookup that returns null
 * skips construction and produces a NullPointerException naming that id. The root is cast to
 * ConstraintLayout only in the final constructor call, after every lookup has succeeded.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.noober.background.view.BLView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the views of the profile_page layout, including a nested HeaderBinding for the
 * included header.
 */
public final class ProfilePageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout middleLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final FrameLayout frameContainer;
    /**
     * Built by HeaderBinding.bind from the view found under header_view. This class keeps only the
     * nested binding, not the raw header view.
     */
    @NonNull
    public final HeaderBinding includedBinding;
    /**
     * Filled from R.id.avatar_image in bind.
     */
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final PortraitView portraitOne;
    @NonNull
    public final PortraitView portraitTwo;
    @NonNull
    public final ImageView centerImage;
    @NonNull
    public final PortraitView portraitThree;
    @NonNull
    public final PortraitView portraitFour;
    @NonNull
    public final View dividerView;
    /**
     * bind only confirms that a view with each id exists. The assignment from the generic lookup
     * enforces the BaseTitleBar, PortraitView and BLView types, so a wrong type fails with
     * ClassCastException.
     */
    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;

    @NonNull
    public final BLView overlayView;

    /**
     * Takes a HeaderBinding rather than a view for the header slot, so a caller building this
     * directly must bind the header first.
     */
    public ProfilePageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout topLayout,
            @NonNull ConstraintLayout middleLayout,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull FrameLayout frameContainer,
            @NonNull HeaderBinding includedBinding,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull PortraitView portraitOne,
            @NonNull PortraitView portraitTwo,
            @NonNull ImageView centerImage,
            @NonNull PortraitView portraitThree,
            @NonNull PortraitView portraitFour,
            @NonNull View dividerView,
            @NonNull BaseTitleBar titleBar,
            @NonNull TextView textOne,
            @NonNull TextView textTwo,
            @NonNull TextView textThree,
            @NonNull TextView textFour,
            @NonNull BLView overlayView) {

        this.rootLayout = rootLayout;

        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;

        this.frameContainer = frameContainer;
        this.includedBinding = includedBinding;

        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.portraitOne = portraitOne;
        this.portraitTwo = portraitTwo;

        this.centerImage = centerImage;
        this.portraitThree = portraitThree;
        this.portraitFour = portraitFour;
        this.dividerView = dividerView;
        this.titleBar = titleBar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.overlayView = overlayView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToRoot) {
        // The parent is used only for the root's layout params and the inflater never attaches.
        // The addView below requires a non-null parent and performs the attachment once when
        // attachToRoot is true.
        View view = inflater.inflate(R.layout.profile_page, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ProfilePageBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so the throw below can name whichever id broke the chain.
        int id;

        // Every failed check breaks out of this block, so reaching the return means all nineteen
        // lookups succeeded.
        missingId:
        {
            id = R.id.top_layout;
            ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }
            id = R.id.middle_layout;
            ConstraintLayout middle = ViewBindings.findChildViewById(rootView, id);
            if (middle == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.frame_container;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // Fetched as a plain View and passed whole to HeaderBinding.bind, so only its presence
            // is checked at this level.
            id = R.id.header_view;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Failures inside HeaderBinding.bind are thrown from there, not reported through
            // the id kept here.
            HeaderBinding header = HeaderBinding.bind(headerView);

            // The view with id avatar_image is stored as leftImage.
            id = R.id.avatar_image;
            ImageView left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }

            id = R.id.right_image;
            ImageView right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.portrait_one;
            PortraitView portraitOne = ViewBindings.findChildViewById(rootView, id);
            if (portraitOne == null) {
                break missingId;
            }

            id = R.id.portrait_two;
            PortraitView portraitTwo = ViewBindings.findChildViewById(rootView, id);
            if (portraitTwo == null) {
                break missingId;
            }

            id = R.id.center_image;
            ImageView center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            id = R.id.portrait_three;
            PortraitView portraitThree = ViewBindings.findChildViewById(rootView, id);
            if (portraitThree == null) {
                break missingId;
            }

            id = R.id.portrait_four;
            PortraitView portraitFour = ViewBindings.findChildViewById(rootView, id);
            if (portraitFour == null) {
                break missingId;
            }

            // Plain View type, so any view class under divider_view is accepted.
            id = R.id.divider_view;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // title_bar must resolve to a BaseTitleBar; a view of another type under that id
            // throws ClassCastException at this assignment instead of the missing-id error.
            id = R.id.title_bar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.text_one;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = R.id.text_two;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            id = R.id.text_three;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            id = R.id.text_four;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.overlay_view;
            BLView blOverlay = ViewBindings.findChildViewById(rootView, id);
            if (blOverlay == null) {
                break missingId;
            }

            // The root cast is deferred to this call, so a root that is not a ConstraintLayout is
            // detected only after all children were found.
            return new ProfilePageBinding(
                    (ConstraintLayout) rootView,
                    top,
                    middle,
                    bottom,
                    frame,
                    header,
                    left,
                    right,
                    portraitOne,
                    portraitTwo,
                    center,
                    portraitThree,
                    portraitFour,
                    divider,
                    titleBar,
                    textOne,
                    textTwo,
                    textThree,
                    textFour,
                    blOverlay);
        }
        // Example: if the header binds and text_two is absent, lookups pass through text_one and
        // break at text_two, so the message names R.id.text_two.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
