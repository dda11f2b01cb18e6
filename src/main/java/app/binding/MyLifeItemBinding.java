/*
 * Wraps one inflated item layout and keeps typed references to its twenty-one named child views,
 * so callers reach them through fields instead of repeated lookups. Both inflate overloads end in
 * bind, which looks each id up in a fixed order. bind either builds the binding or throws, naming
 * the first id it could not find. The layout_video child is passed through
 * vm.LayoutVideoBinding.bind, so that field holds a nested binding rather than a raw view. All
 * fields are final and set once in the constructor, so a binding keeps the views that were present
 * when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yunzhimemg.chuai.R;

/**
 * Meets the ViewBinding contract by returning the inflated ConstraintLayout from getRoot; every
 * other field is a child view reference.
 */
public final class MyLifeItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * bind casts the passed view to ConstraintLayout, so a layout whose top element is another
     * type fails there with ClassCastException.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * A Barrier is a ConstraintLayout helper that other views constrain against; it is still a
     * required id, so taking it out of the layout makes bind throw.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Barrier barrierPhoto;

    @androidx.annotation.NonNull
    public final com.garrovia.chat.common.view.PortraitView ivHead;

    @androidx.annotation.NonNull
    public final ImageView ivAllowOtherSee;

    @androidx.annotation.NonNull
    public final ImageView ivMore;

    @androidx.annotation.NonNull
    public final ImageView ivSingleView;

    @androidx.annotation.NonNull
    public final ImageView ivStar;

    @androidx.annotation.NonNull
    public final LinearLayout layoutStatus;

    /**
     * Holds the binding returned for the included layout_video view, not the view itself; the
     * included views are reached through this object.
     */
    @androidx.annotation.NonNull
    public final vm.LayoutVideoBinding layoutVideo;

    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView lottie;

    @androidx.annotation.NonNull
    public final ImageView realPortraitTv;

    @androidx.annotation.NonNull
    public final com.garrovia.chat.common.view.PhotoRV rvPhoto;

    @androidx.annotation.NonNull
    public final TextView tvContent;

    @androidx.annotation.NonNull
    public final TextView tvLifeComment;

    @androidx.annotation.NonNull
    public final TextView tvName;

    @androidx.annotation.NonNull
    public final TextView tvStar;

    @androidx.annotation.NonNull
    public final com.noober.background.view.BLTextView tvStatus;

    @androidx.annotation.NonNull
    public final TextView tvTag;

    @androidx.annotation.NonNull
    public final TextView tvTime;

    @androidx.annotation.NonNull
    public final com.garrovia.chat.common.view.UserSexView vGender;

    @androidx.annotation.NonNull
    public final com.noober.background.view.BLView vPoint;

    @androidx.annotation.NonNull
    public final ImageView vipIv;

    /**
     * Stores each reference as given, without checks. bind is the path that guarantees every
     * argument was found, so any other caller must pass non-null views itself. The argument order
     * must match the order of bind's final call.
     */
    public MyLifeItemBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout root, @androidx.annotation.NonNull androidx.constraintlayout.widget.Barrier barrierPhoto,
            @androidx.annotation.NonNull com.garrovia.chat.common.view.PortraitView ivHead,
            @androidx.annotation.NonNull ImageView ivAllowOtherSee, @androidx.annotation.NonNull ImageView ivMore,
            @androidx.annotation.NonNull ImageView ivSingleView, @androidx.annotation.NonNull ImageView ivStar,
            @androidx.annotation.NonNull LinearLayout layoutStatus, @androidx.annotation.NonNull vm.LayoutVideoBinding layoutVideo,
            @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView lottie, @androidx.annotation.NonNull ImageView realPortraitTv,
            @androidx.annotation.NonNull com.garrovia.chat.common.view.PhotoRV rvPhoto,
            @androidx.annotation.NonNull TextView tvContent, @androidx.annotation.NonNull TextView tvLifeComment, @androidx.annotation.NonNull TextView tvName,
            @androidx.annotation.NonNull TextView tvStar, @androidx.annotation.NonNull com.noober.background.view.BLTextView tvStatus,
            @androidx.annotation.NonNull TextView tvTag, @androidx.annotation.NonNull TextView tvTime,
            @androidx.annotation.NonNull com.garrovia.chat.common.view.UserSexView vGender,
            @androidx.annotation.NonNull com.noober.background.view.BLView vPoint, @androidx.annotation.NonNull ImageView vipIv) {
        this.root = root;
        this.barrierPhoto = barrierPhoto;
        this.ivHead = ivHead;
        this.ivAllowOtherSee = ivAllowOtherSee;
        this.ivMore = ivMore;
        this.ivSingleView = ivSingleView;
        this.ivStar = ivStar;
        this.layoutStatus = layoutStatus;
        this.layoutVideo = layoutVideo;
        this.lottie = lottie;
        this.realPortraitTv = realPortraitTv;
        this.rvPhoto = rvPhoto;
        this.tvContent = tvContent;
        this.tvLifeComment = tvLifeComment;
        this.tvName = tvName;
        this.tvStar = tvStar;
        this.tvStatus = tvStatus;
        this.tvTag = tvTag;
        this.tvTime = tvTime;
        this.vGender = vGender;
        this.vPoint = vPoint;
        this.vipIv = vipIv;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static MyLifeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MyLifeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the inflater returns the item's own
        // root rather than parent, and bind needs that root; parent is used only to build matching
        // LayoutParams.
        View root = inflater.inflate(R.layout.adapter_my_life, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MyLifeItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // id tracks the view being looked up, so the error names the first one missing.
        int id;
        // Every failed lookup breaks out of this labeled block, and success always returns from
        // inside it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.barrier_photo;
            // findChildViewById gives null when the id is absent; the order of these checks
            // decides which id the error reports when several are missing.
            androidx.constraintlayout.widget.Barrier barrierPhoto = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.barrier_photo);
            if (barrierPhoto == null) {
                break missingId;
            }

            id = R.id.iv_head;
            com.garrovia.chat.common.view.PortraitView ivHead = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_head);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_isAllowOtherSee;
            ImageView ivAllowOtherSee = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_isAllowOtherSee);
            if (ivAllowOtherSee == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_more);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_single_view;
            ImageView ivSingleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_single_view);
            if (ivSingleView == null) {
                break missingId;
            }

            id = R.id.iv_star;
            ImageView ivStar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_star);
            if (ivStar == null) {
                break missingId;
            }

            id = R.id.layout_status;
            LinearLayout layoutStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_status);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.layout_video;
            // Fetched as a plain View because it is the root of an included layout that is bound
            // separately on the next step.
            View layoutVideo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_video);
            if (layoutVideo == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything the nested bind throws surfaces ahead
            // of a missing id further down.
            vm.LayoutVideoBinding binding_layoutVideo = vm.LayoutVideoBinding.bind(layoutVideo);

            id = R.id.lottie;
            com.airbnb.lottie.LottieAnimationView lottie = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lottie);
            if (lottie == null) {
                break missingId;
            }

            id = R.id.realPortraitTv;
            ImageView realPortraitTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.realPortraitTv);
            if (realPortraitTv == null) {
                break missingId;
            }

            id = R.id.rv_photo;
            com.garrovia.chat.common.view.PhotoRV rvPhoto = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_photo);
            if (rvPhoto == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_life_comment;
            TextView tvLifeComment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_life_comment);
            if (tvLifeComment == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_star;
            TextView tvStar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_star);
            if (tvStar == null) {
                break missingId;
            }

            id = R.id.tv_status;
            com.noober.background.view.BLTextView tvStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_status);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_tag);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.vGender;
            com.garrovia.chat.common.view.UserSexView vGender = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vGender);
            if (vGender == null) {
                break missingId;
            }

            id = R.id.vPoint;
            com.noober.background.view.BLView vPoint = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vPoint);
            if (vPoint == null) {
                break missingId;
            }

            id = R.id.vipIv;
            // Last lookup; once it passes, every constructor argument is known to be non-null.
            ImageView vipIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vipIv);
            if (vipIv == null) {
                break missingId;
            }

            // The root cast happens only here, after all children were found, so a missing child
            // is reported before a wrong root type.
            return new MyLifeItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, barrierPhoto, ivHead,
                    ivAllowOtherSee, ivMore, ivSingleView,
                    ivStar, layoutStatus, binding_layoutVideo,
                    lottie, realPortraitTv, rvPhoto,
                    tvContent, tvLifeComment, tvName,
                    tvStar, tvStatus, tvTag,
                    tvTime, vGender, vPoint,
                    vipIv);
        }
        // Example: if iv_head is absent, id still holds R.id.iv_head from its step, so
        // getResourceName gives a name of the form package:id/iv_head and the message ends with
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
