/*
 * Binds the grouped_card layout: a ConstraintLayout root holding two Groups, an image, two nested
 * ConstraintLayouts and two TextViews. Both inflate overloads end in bind, which can also be
 * called on a view that is already inflated. bind resolves every field by id in a fixed order and
 * returns a holder of public final references, or throws as soon as a child is absent. The binding
 * keeps no other state, and callers read its fields directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

final public class GroupedCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Group firstGroup;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final ConstraintLayout layoutMiddle;
    @NonNull
    public final ConstraintLayout layoutBottom;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;

    public GroupedCardBinding(@NonNull ConstraintLayout rootView,
                               @NonNull Group firstGroup, @NonNull Group secondGroup,
                               @NonNull ImageView image, @NonNull ConstraintLayout layoutTop,
                               @NonNull ConstraintLayout layoutMiddle, @NonNull ConstraintLayout layoutBottom,
                               @NonNull TextView text1, @NonNull TextView text2) {
        this.rootView = rootView;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.image = image;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupedCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupedCardBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, and attaching is left to the addView
        // call below. Passing attachToParent as true with a null parent therefore throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.grouped_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupedCardBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. When a lookup fails and control breaks
        // out of the labelled block, the throw at the end reports exactly that id.
        int id;
        missingId:
        {
            id = R.id.first_group;
            // ViewBindings.findChildViewById searches only the descendants of rootView, never
            // rootView itself, and returns null when nothing matches. Its generic result is cast
            // to the declared type, so a view of the wrong class throws ClassCastException instead
            // of producing null.
            Group firstGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstGroup == null) {
                break missingId;
            }

            id = R.id.second_group;
            Group secondGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }

            id = R.id.card_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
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

            // layoutBottom is not looked up but is the root itself, so no id is set here. A root
            // that is not a ConstraintLayout fails at this cast before the title and description
            // lookups run, which also means the root cast in the return cannot fail.
            ConstraintLayout layoutBottom = (ConstraintLayout) rootView;

            id = R.id.card_title;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.card_desc;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            return new GroupedCardBinding((ConstraintLayout) rootView, firstGroup, secondGroup, image,
                    layoutTop, layoutMiddle, layoutBottom, text1, text2);
        }
        // This line is reached only by a break. For example, if first_group exists but
        // second_group does not, id equals R.id.second_group, and the message ends with that
        // resource name in package:type/entry form, here ending in id/second_group.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
