/*
 * Binds the home screen layout rooted at a CoordinatorLayout, exposing twenty of its descendant
 * views as final fields for the caller to wire up. Both inflate overloads inflate the layout and
 * hand the root to bind, which looks up each view by id in a fixed order. bind returns an instance
 * only when every view is found, and the first id that cannot be found aborts it with a
 * NullPointerException naming that id, so bind never returns a partially bound instance. getRoot
 * returns the same CoordinatorLayout that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.yunzhimemg.chuai.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ViewBinding for {@code fragment_home_commend} layout.
 */
public final class HomeCommendBinding implements ViewBinding {
    /**
     * This is the inflated view itself, cast in bind, while every other field is a view found
     * beneath it.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final TextView amountTv;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView bagIv;

    @NonNull
    public final RelativeLayout bagLayout;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView closeIv1;

    @NonNull
    public final BLRelativeLayout editLayout;

    @NonNull
    public final TextView editSubtitleTv;

    @NonNull
    public final ImageView filterIv;

    @NonNull
    public final BLRelativeLayout locationLayout;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView signDot;

    @NonNull
    public final ImageView signIv;

    @NonNull
    public final RelativeLayout tabLayout;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final TextView tvLocation;

    /**
     * Like every field here, this relies on the XML declaring that exact class at its id. A
     * different class makes the typed lookup in bind fail with ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final BLTextView tvToGet;

    @NonNull
    public final BLTextView tvToOpen;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the views as given without checking them. Going through bind is what guarantees each
     * argument is non-null and came from the same inflated tree.
     */
    public HomeCommendBinding(@NonNull CoordinatorLayout root, @NonNull TextView amountTv,
            @NonNull AppBarLayout appBar, @NonNull ImageView bagIv,
            @NonNull RelativeLayout bagLayout, @NonNull ImageView closeIv,
            @NonNull ImageView closeIv1, @NonNull BLRelativeLayout editLayout,
            @NonNull TextView editSubtitleTv, @NonNull ImageView filterIv,
            @NonNull BLRelativeLayout locationLayout, @NonNull MagicIndicator magicIndicator,
            @NonNull RecyclerView recyclerView, @NonNull ImageView signDot,
            @NonNull ImageView signIv, @NonNull RelativeLayout tabLayout,
            @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvLocation,
            @NonNull BLTextView tvToGet, @NonNull BLTextView tvToOpen,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.amountTv = amountTv;
        this.appBar = appBar;
        this.bagIv = bagIv;
        this.bagLayout = bagLayout;
        this.closeIv = closeIv;
        this.closeIv1 = closeIv1;
        this.editLayout = editLayout;
        this.editSubtitleTv = editSubtitleTv;
        this.filterIv = filterIv;
        this.locationLayout = locationLayout;
        this.magicIndicator = magicIndicator;
        this.recyclerView = recyclerView;
        this.signDot = signDot;
        this.signIv = signIv;
        this.tabLayout = tabLayout;
        this.toolbarLayout = toolbarLayout;
        this.tvLocation = tvLocation;
        this.tvToGet = tvToGet;
        this.tvToOpen = tvToOpen;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeCommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root stays detached, and its layout_ attributes are
        // not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout root itself, which bind
        // then casts. parent only supplies layout params, and the explicit addView below requires
        // it to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home_commend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeCommendBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block replaces a separate throw per field with one shared failure path. Each
        // lookup that returns null breaks out of the block, skipping the return, and control falls
        // to the throw below with id still set to the view that failed.
        missingId: {
            // Order matters only for the error message, because lookups stop at the first missing
            // id. If both appBar and viewPager were absent, the message would name appBar alone.
            id = R.id.amountTv;
            TextView amountTv = ViewBindings.findChildViewById(rootView, id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bagIv;
            ImageView bagIv = ViewBindings.findChildViewById(rootView, id);
            if (bagIv == null) {
                break missingId;
            }

            id = R.id.bagLayout;
            RelativeLayout bagLayout = ViewBindings.findChildViewById(rootView, id);
            if (bagLayout == null) {
                break missingId;
            }

            id = R.id.closeIv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.closeIv1;
            ImageView closeIv1 = ViewBindings.findChildViewById(rootView, id);
            if (closeIv1 == null) {
                break missingId;
            }

            id = R.id.editLayout;
            BLRelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.editSubtitleTv;
            TextView editSubtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (editSubtitleTv == null) {
                break missingId;
            }

            id = R.id.filterIv;
            ImageView filterIv = ViewBindings.findChildViewById(rootView, id);
            if (filterIv == null) {
                break missingId;
            }

            id = R.id.locationLayout;
            BLRelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.signDot;
            ImageView signDot = ViewBindings.findChildViewById(rootView, id);
            if (signDot == null) {
                break missingId;
            }

            id = R.id.signIv;
            ImageView signIv = ViewBindings.findChildViewById(rootView, id);
            if (signIv == null) {
                break missingId;
            }

            // Unlike the other ids here, this one is snake case, so the field name tabLayout
            // cannot be used to find this id in the layout XML.
            id = R.id.tab_layout;
            RelativeLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvToGet;
            BLTextView tvToGet = ViewBindings.findChildViewById(rootView, id);
            if (tvToGet == null) {
                break missingId;
            }

            id = R.id.tvToOpen;
            BLTextView tvToOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvToOpen == null) {
                break missingId;
            }

            // This is the last lookup, so reaching the return below means all twenty views were
            // found non-null.
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a CoordinatorLayout. Any other root
            // type throws ClassCastException here, after all lookups have succeeded.
            return new HomeCommendBinding((CoordinatorLayout) rootView, amountTv, appBar, bagIv, bagLayout, closeIv, closeIv1, editLayout, editSubtitleTv, filterIv, locationLayout, magicIndicator, recyclerView, signDot, signIv, tabLayout, toolbarLayout, tvLocation, tvToGet, tvToOpen, viewPager);
        }
        // This is reached only through a break, so id is the first view found missing.
        // getResourceName turns it into the full package:type/entry name for the message, and
        // throws Resources.NotFoundException itself if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
