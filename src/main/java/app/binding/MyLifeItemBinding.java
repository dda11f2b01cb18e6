package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yunzhimemg.chuai.R;

/**
 * Holds the views of the adapter_my_life layout, looked up once by bind() so callers reach them
 * through fields instead of repeated id lookups.
 */
public final class MyLifeItemBinding implements c4.ViewBinding {

    @g.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    @g.NonNull
    public final androidx.constraintlayout.widget.Barrier barrierPhoto;

    @g.NonNull
    public final com.garrovia.chat.common.view.PortraitView ivHead;

    @g.NonNull
    public final ImageView ivAllowOtherSee;

    @g.NonNull
    public final ImageView ivMore;

    @g.NonNull
    public final ImageView ivSingleView;

    @g.NonNull
    public final ImageView ivStar;

    @g.NonNull
    public final LinearLayout layoutStatus;

    /**
     * This is a nested binding over the layout_video subtree, not a plain view; its own bind()
     * does the lookups inside that subtree.
     */
    @g.NonNull
    public final vm.LayoutVideoBinding layoutVideo;

    @g.NonNull
    public final com.airbnb.lottie.LottieAnimationView lottie;

    @g.NonNull
    public final ImageView realPortraitTv;

    @g.NonNull
    public final com.garrovia.chat.common.view.PhotoRV rvPhoto;

    @g.NonNull
    public final TextView tvContent;

    @g.NonNull
    public final TextView tvLifeComment;

    @g.NonNull
    public final TextView tvName;

    @g.NonNull
    public final TextView tvStar;

    @g.NonNull
    public final com.noober.background.view.BLTextView tvStatus;

    @g.NonNull
    public final TextView tvTag;

    @g.NonNull
    public final TextView tvTime;

    @g.NonNull
    public final com.garrovia.chat.common.view.UserSexView vGender;

    @g.NonNull
    public final com.noober.background.view.BLView vPoint;

    @g.NonNull
    public final ImageView vipIv;

    /**
     * Every argument is stored as given, and no null check is done here; bind() is the path that
     * guarantees each view was found.
     */
    public MyLifeItemBinding(@g.NonNull androidx.constraintlayout.widget.ConstraintLayout root, @g.NonNull androidx.constraintlayout.widget.Barrier barrierPhoto,
            @g.NonNull com.garrovia.chat.common.view.PortraitView ivHead,
            @g.NonNull ImageView ivAllowOtherSee, @g.NonNull ImageView ivMore,
            @g.NonNull ImageView ivSingleView, @g.NonNull ImageView ivStar,
            @g.NonNull LinearLayout layoutStatus, @g.NonNull vm.LayoutVideoBinding layoutVideo,
            @g.NonNull com.airbnb.lottie.LottieAnimationView lottie, @g.NonNull ImageView realPortraitTv,
            @g.NonNull com.garrovia.chat.common.view.PhotoRV rvPhoto,
            @g.NonNull TextView tvContent, @g.NonNull TextView tvLifeComment, @g.NonNull TextView tvName,
            @g.NonNull TextView tvStar, @g.NonNull com.noober.background.view.BLTextView tvStatus,
            @g.NonNull TextView tvTag, @g.NonNull TextView tvTime,
            @g.NonNull com.garrovia.chat.common.view.UserSexView vGender,
            @g.NonNull com.noober.background.view.BLView vPoint, @g.NonNull ImageView vipIv) {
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
    @g.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @g.NonNull
    public static MyLifeItemBinding inflate(@g.NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params, so layout attributes
        // set on the root may not apply until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @g.NonNull
    public static MyLifeItemBinding inflate(@g.NonNull LayoutInflater inflater, @g.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attach, even when attachToParent is true, so the root
        // is added at most once, by the addView below.
        View root = inflater.inflate(R.layout.adapter_my_life, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding is done on the detached root, so the lookups do not depend on whether the root
        // was attached.
        return bind(root);
    }

    @g.NonNull
    public static MyLifeItemBinding bind(@g.NonNull View rootView) {
        // id tracks the view being looked up, so the error names the first one missing.
        int id;
        // Each lookup that fails breaks out of this block, skipping every later lookup and the
        // return. The code after the block runs only when a view is missing.
        missingId: {
            // Set id before each lookup, and never after it, or the error would name the wrong
            // view.
            id = R.ViewIds.barrier_photo;
            androidx.constraintlayout.widget.Barrier barrierPhoto = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.barrier_photo);
            if (barrierPhoto == null) {
                break missingId;
            }

            id = R.ViewIds.iv_head;
            com.garrovia.chat.common.view.PortraitView ivHead = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.iv_head);
            if (ivHead == null) {
                break missingId;
            }

            id = R.ViewIds.iv_isAllowOtherSee;
            ImageView ivAllowOtherSee = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.iv_isAllowOtherSee);
            if (ivAllowOtherSee == null) {
                break missingId;
            }

            id = R.ViewIds.iv_more;
            ImageView ivMore = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.iv_more);
            if (ivMore == null) {
                break missingId;
            }

            id = R.ViewIds.iv_single_view;
            ImageView ivSingleView = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.iv_single_view);
            if (ivSingleView == null) {
                break missingId;
            }

            id = R.ViewIds.iv_star;
            ImageView ivStar = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.iv_star);
            if (ivStar == null) {
                break missingId;
            }

            id = R.ViewIds.layout_status;
            LinearLayout layoutStatus = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.layout_status);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.ViewIds.layout_video;
            View layoutVideo = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.layout_video);
            if (layoutVideo == null) {
                break missingId;
            }
            // Reached only after layout_video was found, so the nested bind never gets a null
            // view; it may still throw for views missing inside that subtree.
            vm.LayoutVideoBinding binding_layoutVideo = vm.LayoutVideoBinding.bind(layoutVideo);

            id = R.ViewIds.lottie;
            com.airbnb.lottie.LottieAnimationView lottie = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.lottie);
            if (lottie == null) {
                break missingId;
            }

            id = R.ViewIds.realPortraitTv;
            ImageView realPortraitTv = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.realPortraitTv);
            if (realPortraitTv == null) {
                break missingId;
            }

            id = R.ViewIds.rv_photo;
            com.garrovia.chat.common.view.PhotoRV rvPhoto = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.rv_photo);
            if (rvPhoto == null) {
                break missingId;
            }

            id = R.ViewIds.tv_content;
            TextView tvContent = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            id = R.ViewIds.tv_life_comment;
            TextView tvLifeComment = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.tv_life_comment);
            if (tvLifeComment == null) {
                break missingId;
            }

            id = R.ViewIds.tv_name;
            TextView tvName = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.tv_name);
            if (tvName == null) {
                break missingId;
            }

            id = R.ViewIds.tv_star;
            TextView tvStar = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.tv_star);
            if (tvStar == null) {
                break missingId;
            }

            id = R.ViewIds.tv_status;
            com.noober.background.view.BLTextView tvStatus = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.tv_status);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.ViewIds.tv_tag;
            TextView tvTag = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.tv_tag);
            if (tvTag == null) {
                break missingId;
            }

            id = R.ViewIds.tv_time;
            TextView tvTime = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            id = R.ViewIds.vGender;
            com.garrovia.chat.common.view.UserSexView vGender = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.vGender);
            if (vGender == null) {
                break missingId;
            }

            id = R.ViewIds.vPoint;
            com.noober.background.view.BLView vPoint = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.vPoint);
            if (vPoint == null) {
                break missingId;
            }

            id = R.ViewIds.vipIv;
            ImageView vipIv = c4.ViewBindings.findChildViewById(rootView, R.ViewIds.vipIv);
            if (vipIv == null) {
                break missingId;
            }

            // The root is cast without a check, so binding a view that is not a ConstraintLayout
            // throws ClassCastException, not the missing-view error.
            return new MyLifeItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, barrierPhoto, ivHead,
                    ivAllowOtherSee, ivMore, ivSingleView,
                    ivStar, layoutStatus, binding_layoutVideo,
                    lottie, realPortraitTv, rvPhoto,
                    tvContent, tvLifeComment, tvName,
                    tvStar, tvStatus, tvTag,
                    tvTime, vGender, vPoint,
                    vipIv);
        }
        // getResourceName throws Resources.NotFoundException if the id cannot be resolved, which
        // replaces the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
