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

import c4.c_2;
import c4.d_2;
import g.o0_2;
import g.q0;

/**
 * Holds every view of the feed tag screen; all twelve fields are required and are set once in the
 * constructor.
 */
public final class FeedTagBinding implements c_2 {
    @o0_2
    public final CoordinatorLayout root;

    @o0_2
    public final AppBarLayout appBar;

    @o0_2
    public final MaterialButton button;

    @o0_2
    public final ImageView icon;

    @o0_2
    public final ConstraintLayout layout;

    @o0_2
    public final MagicIndicator indicator;

    @o0_2
    public final BaseTitleBar titleBar;

    @o0_2
    public final BLTextView descText;

    @o0_2
    public final TextView nameText;

    @o0_2
    public final TextView numberText;

    @o0_2
    public final View emptyView;

    @o0_2
    public final ViewPager2 pager;

    public FeedTagBinding(@o0_2 CoordinatorLayout root, @o0_2 AppBarLayout appBar, @o0_2 MaterialButton button, @o0_2 ImageView icon, @o0_2 ConstraintLayout layout, @o0_2 MagicIndicator indicator, @o0_2 BaseTitleBar titleBar, @o0_2 BLTextView descText, @o0_2 TextView nameText, @o0_2 TextView numberText, @o0_2 View emptyView, @o0_2 ViewPager2 pager) {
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
    @o0_2
    public CoordinatorLayout getRoot() {
        return root;
    }

    @o0_2
    public static FeedTagBinding bind(@o0_2 View rootView) {
        // id always holds the ID of the view being looked up, so when a lookup returns null, the
        // error names the first missing view.
        int id = R.id.appbar;
        AppBarLayout appBar = (AppBarLayout) d_2.a(rootView, R.id.appbar);
        if (appBar != null) {
            // Each ID is stored before its lookup; moving a lookup ahead of its assignment would
            // make the error name the wrong view.
            id = R.id.btn_post;
            MaterialButton button = (MaterialButton) d_2.a(rootView, R.id.btn_post);
            if (button != null) {
                id = R.id.iv_back;
                ImageView icon = (ImageView) d_2.a(rootView, R.id.iv_back);
                if (icon != null) {
                    id = R.id.layout_top;
                    ConstraintLayout layout = (ConstraintLayout) d_2.a(rootView, R.id.layout_top);
                    if (layout != null) {
                        id = R.id.tab_life;
                        MagicIndicator indicator = (MagicIndicator) d_2.a(rootView, R.id.tab_life);
                        if (indicator != null) {
                            id = R.id.titleBar;
                            BaseTitleBar titleBar = (BaseTitleBar) d_2.a(rootView, R.id.titleBar);
                            if (titleBar != null) {
                                id = R.id.tv_tag_desc;
                                BLTextView descText = (BLTextView) d_2.a(rootView, R.id.tv_tag_desc);
                                if (descText != null) {
                                    id = R.id.tv_tag_name;
                                    TextView nameText = (TextView) d_2.a(rootView, R.id.tv_tag_name);
                                    if (nameText != null) {
                                        id = R.id.tv_tag_number;
                                        TextView numberText = (TextView) d_2.a(rootView, R.id.tv_tag_number);
                                        if (numberText != null) {
                                            id = R.id.vEmpty;
                                            // Only this view is kept as a plain View, so any view
                                            // type with this ID is accepted.
                                            View emptyView = d_2.a(rootView, R.id.vEmpty);
                                            if (emptyView != null) {
                                                id = R.id.vp_type;
                                                ViewPager2 pager = (ViewPager2) d_2.a(rootView, R.id.vp_type);
                                                if (pager != null) {
                                                    // Reached only when all eleven lookups are non-null;
                                                    // the root cast throws ClassCastException if the
                                                    // layout's root is not a CoordinatorLayout.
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
        // Every failed branch falls through to here with id still set to the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @o0_2
    public static FeedTagBinding inflate(@o0_2 LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @o0_2
    public static FeedTagBinding inflateAttach(@o0_2 LayoutInflater inflater, @q0 ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so bind receives the screen's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_feed_tag, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }

        return bind(root);
    }
}
