/*
 * Binds the profile_stats layout: a ConstraintLayout root with two Barriers, two CuteNumberView
 * children, two Groups, two images, two nested ConstraintLayouts and eight TextViews. inflate
 * creates the hierarchy and always finishes in bind. bind looks up eighteen children by id in a
 * fixed order, fills layoutBottom from the root itself, and then hands everything to the
 * constructor. Any absent child aborts the whole binding with a NullPointerException naming that
 * id, so bind never returns a partly filled instance.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.garrovia.chat.common.view.CuteNumberView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

final public class ProfileStatsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierTop;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierBottom;
    /**
     * firstNumber and secondNumber must be CuteNumberView instances. bind assigns the views found
     * under first_number and second_number to this type, so a view of another class throws
     * ClassCastException.
     */
    @NonNull
    public final CuteNumberView firstNumber;
    @NonNull
    public final CuteNumberView secondNumber;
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
     * As bind shows, the eight texts pair up in order: text1 and text2 come from first_caption and
     * second_caption, text3 and text4 from first_title and second_title, text5 and text6 from
     * first_label and second_label, and text7 and text8 from first_desc and second_desc.
     */
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    @NonNull
    public final TextView text7;
    @NonNull
    public final TextView text8;

    /**
     * Arguments are stored exactly as given, with no checks. Only the bind path guarantees that
     * none of them is null, so direct callers must keep the declared order, in which many
     * neighbouring parameters share a type.
     */
    public ProfileStatsBinding(@NonNull ConstraintLayout rootView,
                                @NonNull androidx.constraintlayout.widget.Barrier barrierTop,
                                @NonNull androidx.constraintlayout.widget.Barrier barrierBottom,
                                @NonNull CuteNumberView firstNumber, @NonNull CuteNumberView secondNumber,
                                @NonNull Group firstGroup, @NonNull Group secondGroup,
                                @NonNull ImageView firstImage, @NonNull ImageView secondImage,
                                @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutMiddle,
                                @NonNull ConstraintLayout layoutBottom, @NonNull TextView text1,
                                @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
                                @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
                                @NonNull TextView text8) {
        this.rootView = rootView;
        this.barrierTop = barrierTop;
        this.barrierBottom = barrierBottom;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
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
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The layout is inflated unattached so parent can provide layout parameters. The addView
        // call below does the attaching and needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.profile_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileStatsBinding bind(@NonNull View rootView) {
        // id holds the id of the current lookup. After any break out of the labelled block, the
        // single throw at the end reports the child that was missing.
        int id;
        missingId:
        {
            // The barriers are resolved first. When several children are absent, the exception
            // therefore names barrier_top, or barrier_bottom if only the top one exists, before
            // anything further down.
            id = R.id.barrier_top;
            androidx.constraintlayout.widget.Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = R.id.barrier_bottom;
            androidx.constraintlayout.widget.Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = R.id.first_number;
            CuteNumberView firstNumber = ViewBindings.findChildViewById(rootView, id);
            if (firstNumber == null) {
                break missingId;
            }

            id = R.id.second_number;
            CuteNumberView secondNumber = ViewBindings.findChildViewById(rootView, id);
            if (secondNumber == null) {
                break missingId;
            }

            id = R.id.first_group;
            // The same first_group and second_group ids appear in the other ConstraintLayout
            // bindings. Each lookup is scoped to this rootView's descendants, so it finds only
            // this layout's groups.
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

            // layoutBottom is the root itself, not a lookup, so id keeps the value
            // R.id.layout_middle, whose lookup has already succeeded. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the eight text lookups.
            ConstraintLayout layoutBottom = (ConstraintLayout) rootView;

            // The captions are fetched before the titles, labels and descriptions. If
            // first_caption and first_desc are both missing, the exception names first_caption.
            id = R.id.first_caption;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.second_caption;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.first_title;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.second_title;
            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.first_label;
            TextView text5 = ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.second_label;
            TextView text6 = ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            id = R.id.first_desc;
            TextView text7 = ViewBindings.findChildViewById(rootView, id);
            if (text7 == null) {
                break missingId;
            }

            id = R.id.second_desc;
            TextView text8 = ViewBindings.findChildViewById(rootView, id);
            if (text8 == null) {
                break missingId;
            }

            // The root already passed the cast for layoutBottom, so this cast cannot fail. The
            // twenty arguments follow the constructor's order, with rootView and layoutBottom both
            // referring to the same view.
            return new ProfileStatsBinding((ConstraintLayout) rootView, barrierTop, barrierBottom, firstNumber,
                    secondNumber, firstGroup, secondGroup, firstImage, secondImage, layoutTop,
                    layoutMiddle, layoutBottom, text1, text2, text3, text4, text5, text6, text7, text8);
        }
        // This is reached only through a break. For example, with every earlier child present but
        // second_label absent, id is R.id.second_label, and getResourceName yields a name in
        // package:type/entry form ending in id/second_label.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
