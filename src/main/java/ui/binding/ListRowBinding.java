/*
 * Inflates the list_row layout and binds its thirteen required child views, plus the
 * RelativeLayout root, into final fields. Both inflate overloads create the view and hand it to
 * bind, which looks up the children one by one in the order the fields are declared. If any lookup
 * returns null, construction is skipped and a NullPointerException names the first missing id. The
 * root is cast to RelativeLayout only once all lookups have succeeded.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.chat.common.view.PortraitView;
import com.noober.background.view.BLTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ListRowBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * bind only checks that a view with the matching id exists. The generic result of
     * findChildViewById is converted to PortraitView at the assignment, so a view of another type
     * under that id fails there with ClassCastException.
     */
    @NonNull
    public final PortraitView portraitOne;
    @NonNull
    public final PortraitView portraitTwo;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final BLTextView actionButton;
    @NonNull
    public final TextView detailText;
    /**
     * Typed as a plain View, so any view class under row_divider_view is accepted.
     */
    @NonNull
    public final View dividerView;

    /**
     * Assigns the arguments to the fields unchanged and does no null checks, so the annotations
     * are the only guard for direct callers.
     */
    public ListRowBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout frameContainer,
            @NonNull PortraitView portraitOne,
            @NonNull PortraitView portraitTwo,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull ImageView imageThree,
            @NonNull ImageView imageFour,
            @NonNull LinearLayout progressContainer,
            @NonNull ProgressBar progressBar,
            @NonNull TextView titleText,
            @NonNull BLTextView actionButton,
            @NonNull TextView detailText,
            @NonNull View dividerView) {

        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;

        this.portraitOne = portraitOne;
        this.portraitTwo = portraitTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;

        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.detailText = detailText;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToRoot) {
        // The inflater never attaches here; the parent only provides layout params, and the
        // explicit addView below performs the single attachment.
        View view = inflater.inflate(R.layout.list_row, parent, false);
        // parent must be non-null when attachToRoot is true, since addView is called on it
        // directly.
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ListRowBinding bind(@NonNull View rootView) {
        // Written before each lookup so the error path can report which id was being sought.
        int id;

        // A failed lookup breaks out of this block, skips the constructor call and falls through
        // to the throw.
        missingId:
        {
            id = R.id.row_frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.row_portrait_one;
            PortraitView portraitOne = ViewBindings.findChildViewById(rootView, id);
            if (portraitOne == null) {
                break missingId;
            }

            id = R.id.row_portrait_two;
            PortraitView portraitTwo = ViewBindings.findChildViewById(rootView, id);
            if (portraitTwo == null) {
                break missingId;
            }

            id = R.id.image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.image_three;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.image_four;
            ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            id = R.id.progress_container;
            LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            // The progress bar is looked up on its own rather than inside progressContainer. Both
            // must be found somewhere below the root, and bind does not check that one contains
            // the other.
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.row_title_text;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.action_button;
            BLTextView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }
            id = R.id.detail_text;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.row_divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root cast happens only here, after all thirteen lookups succeed. A root that is
            // not a RelativeLayout therefore throws ClassCastException only when every child is
            // present.
            return new ListRowBinding(
                    (RelativeLayout) rootView,
                    frameContainer,
                    portraitOne,
                    portraitTwo,
                    imageOne,
                    imageTwo,
                    imageThree,
                    imageFour,
                    progressContainer,
                    progress,
                    title,
                    action,
                    detail,
                    dividerView);
        }
        // Example: if image_three and detail_text are both missing, the break happens at
        // image_three, so only that resource name is reported.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
