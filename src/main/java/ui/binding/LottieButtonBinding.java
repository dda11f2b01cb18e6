/*
 * Binds the lottie_button layout: a ConstraintLayout root holding a header image, a
 * LottieAnimationView, an overlay image, a Button and two TextViews. inflate always routes through
 * bind. bind fetches the six children by id in the order of the field declarations and builds the
 * binding, or throws NullPointerException naming the first id it could not find. The binding only
 * holds references and does not start the animation or set listeners itself.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

final public class LottieButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;

    public LottieButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
                                @NonNull LottieAnimationView animation, @NonNull ImageView secondImage,
                                @NonNull Button button, @NonNull TextView text1, @NonNull TextView text2) {
        this.rootView = rootView;
        this.image = image;
        this.animation = animation;
        this.secondImage = secondImage;
        this.button = button;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieButtonBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false, so parent supplies only layout
        // parameters. Attaching happens in the addView call below, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.lottie_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // header_image fills image and overlay_image fills secondImage. Because the field
            // names do not follow the ids, check this mapping before renaming either one.
            id = R.id.header_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.lottie_view;
            // The generic lookup result is cast to LottieAnimationView. A lottie_view of another
            // class throws ClassCastException here rather than taking the missing-view path.
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = R.id.overlay_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // text1 and text2 come from action_title and action_desc respectively.
            id = R.id.action_title;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.action_desc;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            // The root is cast only at this point, so a root that is not a ConstraintLayout
            // surfaces as ClassCastException only after all six lookups have succeeded.
            return new LottieButtonBinding((ConstraintLayout) rootView, image, animation, secondImage,
                    button, text1, text2);
        }
        // This is reached only by a break. For example, if header_image and lottie_view exist but
        // overlay_image does not, id equals R.id.overlay_image, and the message ends in
        // id/overlay_image.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
