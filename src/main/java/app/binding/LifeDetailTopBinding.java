/*
 * Holds typed references to every view the bound layout must contain, so callers use fields
 * instead of repeated lookups. Both inflate overloads build the layout's view tree and pass its
 * root to bind. bind can also be called directly on a tree inflated elsewhere. It finds each
 * required child by id in a fixed order and hands them all to the constructor. The video area is
 * wrapped in its own nested binding rather than kept as a plain view. If any required view is
 * absent, no binding is built and bind throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrovia.chat.common.view.PhotoRV;
import com.garrovia.chat.common.view.PortraitView;
import com.yunzhimemg.chuai.R;
import vm.LayoutVideoBinding;

/**
 * Every field is final and set once by the constructor. When an instance comes from bind, none of
 * them is null, because bind rejects any missing view before construction.
 */
public final class LifeDetailTopBinding implements ViewBinding {
    /**
     * The root of the tree, returned by getRoot. bind casts the inflated root to ConstraintLayout,
     * so the layout's top element has to be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrierPhoto;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final PortraitView ivHead;

    @NonNull
    public final ImageView ivHeartbeat;

    @NonNull
    public final ImageView ivIsAllowOtherSee;

    @NonNull
    public final ImageView ivSingleView;

    @NonNull
    public final ImageView realPortraitTv;

    @NonNull
    public final FrameLayout layoutTextContext;

    /**
     * This is a nested binding, not a view. bind finds the child with id layout_video and passes
     * it to LayoutVideoBinding.bind, so that part's inner views are reached through this object's
     * own fields.
     */
    @NonNull
    public final LayoutVideoBinding layoutVideo;

    @NonNull
    public final PhotoRV rvPhoto;

    @NonNull
    public final LinearLayout layoutStatus;

    @NonNull
    public final ExpandableTextView tvContent;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvLifeComment;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStar;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ImageView vipIv;

    /**
     * The parameters follow a different order from the field declarations. For example, ivStar is
     * declared third but comes after ivSingleView here, so new call sites must match this
     * parameter list. Values are stored exactly as given.
     */
    public LifeDetailTopBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierPhoto,
            @NonNull PortraitView ivHead, @NonNull ImageView ivHeartbeat,
            @NonNull ImageView ivIsAllowOtherSee, @NonNull ImageView ivSingleView,
            @NonNull ImageView ivStar, @NonNull LinearLayout layoutStatus,
            @NonNull FrameLayout layoutTextContext, @NonNull LayoutVideoBinding layoutVideo,
            @NonNull ImageView realPortraitTv, @NonNull PhotoRV rvPhoto,
            @NonNull ExpandableTextView tvContent, @NonNull TextView tvGender,
            @NonNull TextView tvLifeComment, @NonNull TextView tvName, @NonNull TextView tvStar,
            @NonNull TextView tvStatus, @NonNull TextView tvTag, @NonNull TextView tvTime,
            @NonNull ImageView vipIv) {
        this.rootView = rootView;
        this.barrierPhoto = barrierPhoto;
        this.ivHead = ivHead;
        this.ivHeartbeat = ivHeartbeat;
        this.ivIsAllowOtherSee = ivIsAllowOtherSee;
        this.ivSingleView = ivSingleView;
        this.ivStar = ivStar;
        this.layoutStatus = layoutStatus;
        this.layoutTextContext = layoutTextContext;
        this.layoutVideo = layoutVideo;
        this.realPortraitTv = realPortraitTv;
        this.rvPhoto = rvPhoto;
        this.tvContent = tvContent;
        this.tvGender = tvGender;
        this.tvLifeComment = tvLifeComment;
        this.tvName = tvName;
        this.tvStar = tvStar;
        this.tvStatus = tvStatus;
        this.tvTag = tvTag;
        this.tvTime = tvTime;
        this.vipIv = vipIv;
    }

    /**
     * Satisfies ViewBinding by returning the same root object the constructor received, already
     * typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching. The root then gets no layout params
     * from a container until it is added to one.
     */
    @NonNull
    public static LifeDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, because parent.addView is then
     * called on it directly.
     */
    @NonNull
    public static LifeDetailTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params,
        // and attaching is done by hand below. This way the view returned is the layout's own top
        // view rather than the parent.
        View root = inflater.inflate(R.layout.adapter_life_detail_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree, not only ones inflated here, as long as every required id is found
     * beneath rootView and the root is a ConstraintLayout.
     */
    @NonNull
    public static LifeDetailTopBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error message.
        int id;
        // Lookups run in a fixed order and stop at the first miss. If both tv_name and tv_tag were
        // absent, only tv_name would be reported, and the views already found are discarded.
        missingId: {
            id = R.id.barrier_photo;
            // findChildViewById returns null when nothing beneath rootView has the id. Its generic
            // return type lets each result be assigned to its declared type without a cast, so a
            // view of the wrong class fails with ClassCastException at the assignment.
            Barrier barrierPhoto = ViewBindings.findChildViewById(rootView, id);
            if (barrierPhoto == null) {
                break missingId;
            }

            id = R.id.iv_head;
            PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_heartbeat;
            ImageView ivHeartbeat = ViewBindings.findChildViewById(rootView, id);
            if (ivHeartbeat == null) {
                break missingId;
            }

            id = R.id.iv_isAllowOtherSee;
            ImageView ivIsAllowOtherSee = ViewBindings.findChildViewById(rootView, id);
            if (ivIsAllowOtherSee == null) {
                break missingId;
            }

            id = R.id.iv_single_view;
            ImageView ivSingleView = ViewBindings.findChildViewById(rootView, id);
            if (ivSingleView == null) {
                break missingId;
            }

            id = R.id.iv_star;
            ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
            if (ivStar == null) {
                break missingId;
            }

            id = R.id.layout_status;
            LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.layout_text_context;
            FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextContext == null) {
                break missingId;
            }

            id = R.id.layout_video;
            // Kept as a plain View because only the nested binding built from it is stored.
            View layoutVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideo == null) {
                break missingId;
            }
            // Runs only after the null check above, so LayoutVideoBinding.bind always receives a
            // found view. Any exception it throws passes straight out of this method.
            LayoutVideoBinding binding_layoutVideo = LayoutVideoBinding.bind(layoutVideo);

            id = R.id.realPortraitTv;
            ImageView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
            if (realPortraitTv == null) {
                break missingId;
            }

            id = R.id.rv_photo;
            PhotoRV rvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rvPhoto == null) {
                break missingId;
            }

            id = R.id.tv_content;
            ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvGender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tv_life_comment;
            TextView tvLifeComment = ViewBindings.findChildViewById(rootView, id);
            if (tvLifeComment == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_star;
            TextView tvStar = ViewBindings.findChildViewById(rootView, id);
            if (tvStar == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.vipIv;
            ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
            if (vipIv == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The cast still throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new LifeDetailTopBinding((ConstraintLayout) rootView, barrierPhoto, ivHead,
                    ivHeartbeat, ivIsAllowOtherSee, ivSingleView, ivStar, layoutStatus,
                    layoutTextContext, binding_layoutVideo, realPortraitTv, rvPhoto, tvContent,
                    tvGender, tvLifeComment, tvName, tvStar, tvStatus, tvTag, tvTime, vipIv);
        }
        // Reached only through a break, with id holding the first missing view's id.
        // getResourceName gives its package:type/entry name, so a layout lacking tv_tag, with
        // every earlier view present, yields a message ending in id/tv_tag.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a partly built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
