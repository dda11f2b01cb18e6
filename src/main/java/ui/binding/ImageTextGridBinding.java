/*
 * Binds the image_text_grid layout: a ConstraintLayout root with a Barrier, two Groups, two
 * images, two nested ConstraintLayouts and four TextViews. inflate creates the hierarchy and
 * always finishes in bind. bind looks up each child by id in a fixed order, reuses the root for
 * layoutBottom, and either returns a fully populated binding or throws on the first missing id.
 * The binding holds only its final fields and shares no state with other instances.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/**
 * Every field is public, final and annotated NonNull. An instance produced through bind or inflate
 * holds no null view, because construction happens only after every lookup succeeds.
 */
final public class ImageTextGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Group firstGroup;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final ConstraintLayout layoutMiddle;
    @NonNull
    public final ConstraintLayout layoutBottom;
    /**
     * As bind shows, text1 to text4 are filled from first_title, second_title, first_desc and
     * second_desc, in that order.
     */
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;

    public ImageTextGridBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull Barrier barrier, @NonNull Group firstGroup,
                                 @NonNull Group secondGroup, @NonNull ImageView firstImage,
                                 @NonNull ImageView secondImage, @NonNull ConstraintLayout layoutTop,
                                 @NonNull ConstraintLayout layoutMiddle, @NonNull ConstraintLayout layoutBottom,
                                 @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
                                 @NonNull TextView text4) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextGridBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so parent can lend its layout parameters. The
        // addView call below attaches it, and it requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.image_text_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextGridBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, which lets the single throw after the labelled block
        // name whichever child was not found.
        int id;
        missingId:
        {
            // The Barrier is looked up first. If several children are missing, the exception
            // therefore names barrier_top rather than any later id.
            id = R.id.barrier_top;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.first_group;
            Group firstGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstGroup == null) {
                break missingId;
            }

            id = R.id.second_group;
            Group secondGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }

            id = R.id.first_image;
            // The lookup result is cast to ImageView through the generic return, so a first_image
            // view of another class throws ClassCastException here and never reaches the
            // missing-view path.
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.layout_top;
            ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.layout_middle;
            ConstraintLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
            if (layoutMiddle == null) {
                break missingId;
            }

            // layoutBottom reuses the root instead of searching for it, and id is left unchanged.
            // A root that is not a ConstraintLayout throws ClassCastException at this line, so the
            // later root cast in the return always succeeds.
            ConstraintLayout layoutBottom = (ConstraintLayout) rootView;

            id = R.id.first_title;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.second_title;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.first_desc;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.second_desc;
            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which matches the field declarations.
            // Reordering either one without the other would silently swap views of the same type.
            return new ImageTextGridBinding((ConstraintLayout) rootView, barrier, firstGroup, secondGroup,
                    firstImage, secondImage, layoutTop, layoutMiddle, layoutBottom, text1, text2, text3,
                    text4);
        }
        // This is reached only through a break. For example, with every earlier child present but
        // second_image absent, id is R.id.second_image, and the message ends in id/second_image.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
