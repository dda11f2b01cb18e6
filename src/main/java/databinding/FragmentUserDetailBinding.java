/*
 * Collects the fourteen required children of the fragment_user_detail layout into final fields, so
 * calling code can fill them without searching the tree. inflate creates the view tree, optionally
 * adds it to a parent, and hands the root to bind. bind walks the IDs one by one inside a labelled
 * block and builds the instance only when all fourteen are present. A missing view aborts the walk
 * and throws NullPointerException carrying that ID's resource name, so the failure points at the
 * layout rather than at later code.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.garrovia.chat.common.view.TagGroupView;
import com.yunzhimemg.chuai.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** The profile page's information part (layout fragment_user_detail): base information, signature, body-part tags, feed thumbnails, badges and the tabs. */
public final class FragmentUserDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRealName;

    @NonNull
    public final ImageView ivRealPortrait;

    @NonNull
    public final TextView tvBaseInfo;

    @NonNull
    public final TagGroupView baseInfoView;

    @NonNull
    public final TextView tvDream;

    @NonNull
    public final TextView tvDreamInfo;

    @NonNull
    public final TextView tvBodyPartSatisfied;

    @NonNull
    public final TagGroupView groupBodyPartSatisfied;

    @NonNull
    public final TextView tvBodyPartExpected;

    @NonNull
    public final TagGroupView groupBodyPartExpected;

    @NonNull
    public final TextView tvFeed;

    @NonNull
    public final RecyclerView rvFeed;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final ViewPager2 vpType;

    private FragmentUserDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRealName, @NonNull ImageView ivRealPortrait, @NonNull TextView tvBaseInfo, @NonNull TagGroupView baseInfoView, @NonNull TextView tvDream, @NonNull TextView tvDreamInfo, @NonNull TextView tvBodyPartSatisfied, @NonNull TagGroupView groupBodyPartSatisfied, @NonNull TextView tvBodyPartExpected, @NonNull TagGroupView groupBodyPartExpected, @NonNull TextView tvFeed, @NonNull RecyclerView rvFeed, @NonNull MagicIndicator tabIndicator, @NonNull ViewPager2 vpType) {
        this.rootView = rootView;
        this.ivRealName = ivRealName;
        this.ivRealPortrait = ivRealPortrait;
        this.tvBaseInfo = tvBaseInfo;
        this.baseInfoView = baseInfoView;
        this.tvDream = tvDream;
        this.tvDreamInfo = tvDreamInfo;
        this.tvBodyPartSatisfied = tvBodyPartSatisfied;
        this.groupBodyPartSatisfied = groupBodyPartSatisfied;
        this.tvBodyPartExpected = tvBodyPartExpected;
        this.groupBodyPartExpected = groupBodyPartExpected;
        this.tvFeed = tvFeed;
        this.rvFeed = rvFeed;
        this.tabIndicator = tabIndicator;
        this.vpType = vpType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating into a null parent without attaching, so the root gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it lends its layout-parameter type to the root even though
        // attachToRoot stays false. Attachment, if wanted, is the explicit addView below, which
        // throws NullPointerException for a null parent.
        View root = inflater.inflate(R.layout.fragment_user_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserDetailBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id first, so after a break the label exits with id naming the
        // failing view. For example, if the first nine views resolve and tv_body_part_expected is
        // absent, the message carries that ID's resource name and no later lookup runs.
        missing:
        {
            id = R.id.iv_real_name;
            ImageView ivRealName = ViewBindings.findChildViewById(rootView, id);
            if (ivRealName == null) break missing;
            id = R.id.iv_real_portrait;
            ImageView ivRealPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivRealPortrait == null) break missing;
            id = R.id.tv_base_info;
            TextView tvBaseInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseInfo == null) break missing;
            id = R.id.base_info_view;
            // Each assignment infers its target type and casts the found view. A layout that uses
            // an incompatible class for base_info_view therefore throws ClassCastException here
            // rather than producing a null.
            TagGroupView baseInfoView = ViewBindings.findChildViewById(rootView, id);
            if (baseInfoView == null) break missing;
            id = R.id.tv_dream;
            TextView tvDream = ViewBindings.findChildViewById(rootView, id);
            if (tvDream == null) break missing;
            id = R.id.tv_dream_info;
            TextView tvDreamInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDreamInfo == null) break missing;
            id = R.id.tv_body_part_satisfied;
            TextView tvBodyPartSatisfied = ViewBindings.findChildViewById(rootView, id);
            if (tvBodyPartSatisfied == null) break missing;
            id = R.id.group_body_part_satisfied;
            TagGroupView groupBodyPartSatisfied = ViewBindings.findChildViewById(rootView, id);
            if (groupBodyPartSatisfied == null) break missing;
            id = R.id.tv_body_part_expected;
            TextView tvBodyPartExpected = ViewBindings.findChildViewById(rootView, id);
            if (tvBodyPartExpected == null) break missing;
            id = R.id.group_body_part_expected;
            TagGroupView groupBodyPartExpected = ViewBindings.findChildViewById(rootView, id);
            if (groupBodyPartExpected == null) break missing;
            id = R.id.tv_feed;
            TextView tvFeed = ViewBindings.findChildViewById(rootView, id);
            if (tvFeed == null) break missing;
            id = R.id.rv_feed;
            RecyclerView rvFeed = ViewBindings.findChildViewById(rootView, id);
            if (rvFeed == null) break missing;
            id = R.id.tab_indicator;
            // MagicIndicator and ViewPager2 are both required, so a layout variant without
            // tab_indicator or vp_type cannot be bound by this class.
            MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) break missing;
            id = R.id.vp_type;
            ViewPager2 vpType = ViewBindings.findChildViewById(rootView, id);
            if (vpType == null) break missing;
            // The root cast demands a LinearLayout. Binding a tree with a different root passes
            // every child lookup and then throws ClassCastException.
            return new FragmentUserDetailBinding((LinearLayout) rootView, ivRealName, ivRealPortrait, tvBaseInfo, baseInfoView, tvDream, tvDreamInfo, tvBodyPartSatisfied, groupBodyPartSatisfied, tvBodyPartExpected, groupBodyPartExpected, tvFeed, rvFeed, tabIndicator, vpType);
        }
        // Reached only through a break. The message has the form package:id/entry, taken from the
        // resources of the view's own context.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
