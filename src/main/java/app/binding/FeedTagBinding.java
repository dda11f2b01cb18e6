/*
 * Gives typed, final references to the twelve views of the activity_feed_tag layout, so callers
 * avoid repeated lookups. inflate and inflateAttach inflate that layout and pass its root to bind.
 * bind looks up each required child by ID in a fixed order. It either builds the binding or throws
 * an exception naming the first child it could not find. Once built, the binding never changes,
 * and getRoot returns the CoordinatorLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.garrovia.chat.common.widget.BaseTitleBar;
import com.noober.background.view.BLTextView;
import com.yunzhimemg.chuai.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every field can be marked non-null because bind calls the constructor only after all eleven
 * child lookups succeed. A missing child ends in an exception, never in a null field.
 */
public final class FeedTagBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final BLTextView descText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final View emptyView;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Stores the views exactly as given, with no lookup or check of its own. bind is the path that
     * confirms the views exist before calling it.
     */
    public FeedTagBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar, @NonNull MaterialButton button, @NonNull ImageView icon, @NonNull ConstraintLayout layout, @NonNull MagicIndicator indicator, @NonNull BaseTitleBar titleBar, @NonNull BLTextView descText, @NonNull TextView nameText, @NonNull TextView numberText, @NonNull View emptyView, @NonNull ViewPager2 pager) {
        this.root = root;
        this.appBar = appBar;
        this.button = button;
        this.icon = icon;
        this.layout = layout;
        this.indicator = indicator;
        this.titleBar = titleBar;
        this.descText = descText;
        this.nameText = nameText;
        this.numberText = numberText;
        this.emptyView = emptyView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedTagBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so a null result falls through to the
        // error with that ID. For example, if appbar and btn_post are found but iv_back is not, id
        // ends as R.id.iv_back and the message names that view.
        int id = R.id.appbar;
        // Each lookup searches the descendants of rootView. Because the checks are nested, a later
        // lookup runs only after every earlier one has succeeded.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar);
        if (appBar != null) {
            id = R.id.btn_post;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_post);
            if (button != null) {
                id = R.id.iv_back;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
                if (icon != null) {
                    id = R.id.layout_top;
                    ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_top);
                    if (layout != null) {
                        id = R.id.tab_life;
                        MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, R.id.tab_life);
                        if (indicator != null) {
                            id = R.id.titleBar;
                            BaseTitleBar titleBar = (BaseTitleBar) ViewBindings.findChildViewById(rootView, R.id.titleBar);
                            if (titleBar != null) {
                                id = R.id.tv_tag_desc;
                                BLTextView descText = (BLTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag_desc);
                                if (descText != null) {
                                    id = R.id.tv_tag_name;
                                    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag_name);
                                    if (nameText != null) {
                                        id = R.id.tv_tag_number;
                                        TextView numberText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tag_number);
                                        if (numberText != null) {
                                            id = R.id.vEmpty;
                                            View emptyView = ViewBindings.findChildViewById(rootView, R.id.vEmpty);
                                            if (emptyView != null) {
                                                id = R.id.vp_type;
                                                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.vp_type);
                                                if (pager != null) {
                                                    // Reached only when all eleven children were found.
                                                    // The cast requires rootView itself to be a
                                                    // CoordinatorLayout and throws ClassCastException
                                                    // otherwise.
                                                    return new FeedTagBinding((CoordinatorLayout) rootView, appBar, button, icon, layout, indicator, titleBar, descText, nameText, numberText, emptyView, pager);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric ID to its resource name, so the exception message names the missing
        // view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FeedTagBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's XML layout params
        // against.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static FeedTagBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the returned view is the layout root
        // itself. Attaching, when asked for, happens next through addView. Passing parent still
        // lets the inflater build layout params suited to that parent.
        View root = inflater.inflate(R.layout.activity_feed_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attachment, so when attachToParent is true a missing child throws
        // only once the root is already inside parent.
        return bind(root);
    }
}
