/*
 * Wraps the profile layout's LinearLayout root and fourteen of its children as final fields, all
 * found once in bind. inflate either leaves the root detached or inflates it against a parent and
 * adds it by hand, then hands the root to bind. bind checks the children in a fixed order and
 * stops at the first absent one. Every field is therefore non-null for the binding's lifetime, and
 * the binding keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;
import com.yunzhimemg.chuai.R;

/** The profile page's host (layout activity_user_detail): title bar, banner with its thumbnail strip, name and album, the information fragment, and the follow / heart / flower / call bar. */
public final class ActivityUserDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivMore;

    /**
     * The banner library's widget. rvBanner is a separate RecyclerView, and this binding does
     * nothing to link the two.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final RecyclerView rvBanner;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final RecyclerView rvPhoto;

    /**
     * A plain FrameLayout found like any other view; the binding adds nothing to it, so its
     * contents are placed by whoever holds the binding.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvHeart;

    @NonNull
    public final TextView tvFlower;

    @NonNull
    public final TextView tvCall;

    /**
     * Lottie's animation view, and the last lookup in bind, so a layout missing only this view
     * still fails after thirteen earlier lookups succeed.
     */
    @NonNull
    public final LottieAnimationView lottieFlower;

    /**
     * Receives views that bind has already checked for null. The constructor is private, so bind
     * is the only way to create a binding.
     */
    private ActivityUserDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivMore, @NonNull Banner banner, @NonNull RecyclerView rvBanner, @NonNull TextView tvName, @NonNull TextView tvInfo, @NonNull RecyclerView rvPhoto, @NonNull FrameLayout container, @NonNull TextView tvFollow, @NonNull TextView tvHeart, @NonNull TextView tvFlower, @NonNull TextView tvCall, @NonNull LottieAnimationView lottieFlower) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivMore = ivMore;
        this.banner = banner;
        this.rvBanner = rvBanner;
        this.tvName = tvName;
        this.tvInfo = tvInfo;
        this.rvPhoto = rvPhoto;
        this.container = container;
        this.tvFollow = tvFollow;
        this.tvHeart = tvHeart;
        this.tvFlower = tvFlower;
        this.tvCall = tvCall;
        this.lottieFlower = lottieFlower;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The root has no parent to generate LayoutParams,
        // so its XML layout_* attributes go unused until the caller supplies params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater uses parent only for LayoutParams. The root is added
        // afterwards with addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. Each break leaves it on the first view that
        // failed, and the message below reports that view.
        int id;
        // Leaving this block by break means a required view was missing. Finishing it returns the
        // binding, so the lines after the block run only on failure.
        missing:
        {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            // Lookups follow layout order from the title bar down. For example, if tv_title were
            // absent, id still equals R.id.tv_title at the break, so the exception names that ID
            // and never a later one.
            if (ivBack == null) break missing;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missing;
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) break missing;
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) break missing;
            id = R.id.rv_banner;
            RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
            if (rvBanner == null) break missing;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missing;
            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) break missing;
            id = R.id.rv_photo;
            RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rvPhoto == null) break missing;
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missing;
            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) break missing;
            id = R.id.tv_heart;
            TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
            if (tvHeart == null) break missing;
            id = R.id.tv_flower;
            TextView tvFlower = ViewBindings.findChildViewById(rootView, id);
            if (tvFlower == null) break missing;
            id = R.id.tv_call;
            TextView tvCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) break missing;
            id = R.id.lottie_flower;
            LottieAnimationView lottieFlower = ViewBindings.findChildViewById(rootView, id);
            if (lottieFlower == null) break missing;
            // The root cast assumes a LinearLayout root; any other type throws ClassCastException
            // even after every lookup has passed.
            return new ActivityUserDetailBinding((LinearLayout) rootView, ivBack, tvTitle, ivMore, banner, rvBanner, tvName, tvInfo, rvPhoto, container, tvFollow, tvHeart, tvFlower, tvCall, lottieFlower);
        }
        // getResourceName returns the full package:type/entry form, so the message names the
        // missing ID rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
