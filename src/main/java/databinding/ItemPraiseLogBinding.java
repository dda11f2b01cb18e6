/*
 * Turns item_praise_log into a holder of a LinearLayout root and ten children. They are a
 * PortraitView, a RecommendView, TextViews for name, sex and age, heart-beat tag, time and
 * content, and ImageViews for the VIP mark, picture and video mark. Either inflate overload builds
 * the tree, can add it to a parent, and passes it to bind. bind looks up the ten ids in a fixed
 * order and constructs the holder only when all are present, so every public field is non-null.
 * The first absent id stops bind with a NullPointerException that names it, and the views after it
 * are not searched.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrovia.chat.common.view.PortraitView;
import com.garrovia.chat.common.view.RecommendView;
import com.yunzhimemg.chuai.R;

/** A praise of the viewer's moment (layout item_praise_log): who, when, the moment's first picture and text, marks. */
public final class ItemPraiseLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PortraitView portraitView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSexAge;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final RecommendView recommendTag;

    @NonNull
    public final TextView tvHeartBeatTag;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final ImageView ivVideo;

    private ItemPraiseLogBinding(@NonNull LinearLayout rootView, @NonNull PortraitView portraitView, @NonNull TextView tvName, @NonNull TextView tvSexAge, @NonNull ImageView ivVip, @NonNull RecommendView recommendTag, @NonNull TextView tvHeartBeatTag, @NonNull TextView tvTime, @NonNull TextView tvContent, @NonNull ImageView ivPic, @NonNull ImageView ivVideo) {
        this.rootView = rootView;
        this.portraitView = portraitView;
        this.tvName = tvName;
        this.tvSexAge = tvSexAge;
        this.ivVip = ivVip;
        this.recommendTag = recommendTag;
        this.tvHeartBeatTag = tvHeartBeatTag;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
        this.ivPic = ivPic;
        this.ivVideo = ivVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPraiseLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPraiseLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. The if below attaches the row and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_praise_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPraiseLogBinding bind(@NonNull View rootView) {
        int id;
        // All ten lookups share one error exit. Each lookup assigns id before searching, so a
        // break leaves id on the failing child. For example, if iv_vip is absent the message names
        // iv_vip, and recommend_tag and the ids after it are never searched.
        missing:
        {
            id = R.id.portrait_view;
            // findChildViewById is generic, so this assignment fixes the result type. A child of
            // another class under this id throws ClassCastException here instead of returning
            // null.
            PortraitView portraitView = ViewBindings.findChildViewById(rootView, id);
            if (portraitView == null) break missing;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missing;
            id = R.id.tv_sex_age;
            TextView tvSexAge = ViewBindings.findChildViewById(rootView, id);
            if (tvSexAge == null) break missing;
            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) break missing;
            id = R.id.recommend_tag;
            RecommendView recommendTag = ViewBindings.findChildViewById(rootView, id);
            if (recommendTag == null) break missing;
            id = R.id.tv_heart_beat_tag;
            TextView tvHeartBeatTag = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartBeatTag == null) break missing;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missing;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missing;
            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) break missing;
            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) break missing;
            // This line runs only after all ten views are found. The argument order must match the
            // constructor's parameters, because several share a type and a swap would still
            // compile.
            return new ItemPraiseLogBinding((LinearLayout) rootView, portraitView, tvName, tvSexAge, ivVip, recommendTag, tvHeartBeatTag, tvTime, tvContent, ivPic, ivVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
