// Stand-in for XPopup's ImageViewerPopupView (com.lxj.xpopup, not served by a registry); written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen viewer: on bgColor a pager shows a page for each item (made by the image loader),
 * opened at position, under customView, the view inflated from getImplLayoutId(). A swipe to
 * another page makes it the position.
 */
public class ImageViewerPopupView extends BasePopupView {
    /** The view inflated from getImplLayoutId(), drawn over the page; set in onCreate(). */
    protected View customView;
    protected int bgColor = Color.BLACK;
    protected XPopupImageLoader imageLoader;
    protected final List<Object> urls = new ArrayList<>();
    protected int position;
    /**
     * srcView is only handed to the image loader. The viewer does not grow out of it on show or
     * shrink back into it on dismiss, as XPopup's viewer does.
     */
    protected ImageView srcView;
    /**
     * isShowIndicator and isShowSaveButton are stored but never read here, so no page indicator or
     * save button appears, unlike XPopup's viewer, which shows both by default.
     */
    protected boolean isShowIndicator = true;
    protected boolean isShowSaveButton = true;
    protected ViewPager pager;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams onCreateContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The custom view when there is one, so it can be bound like the content of other popups. */
    @Override
    public View getPopupContentView() {
        return customView != null ? customView : super.getPopupContentView();
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView updateSrcView(ImageView srcView) {
        this.srcView = srcView;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean isShow) {
        this.isShowIndicator = isShow;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShow) {
        this.isShowSaveButton = isShow;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        customView = getPopupImplView();
        ViewGroup container = (ViewGroup) super.getPopupContentView();
        pager = new ViewPager(getContext());
        pager.setBackgroundColor(bgColor);
        container.addView(pager, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageLoader == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                View page = makePage(i);
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (pager != null) {
            pager.setBackgroundColor(bgColor);
        }
    }

    private View makePage(int i) {
        Object uri = urls.get(i);
        PhotoView snapshot = new PhotoView(getContext());
        imageLoader.loadImage(uri, snapshot, srcView);
        View page = imageLoader.createView(i, uri, this, snapshot, new ProgressBar(getContext()));
        return page != null ? page : snapshot;
    }
}
