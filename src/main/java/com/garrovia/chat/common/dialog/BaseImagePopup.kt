/*
 * Sets up the library's image viewer for the app's pictures and keeps a page label in step with
 * it. showImages sets the source view, URLs and loader. A page change and the first show both call
 * onPageSelected, which rewrites the label.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.BaseBannerProvider
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.XPopupImageLoader

/**
 * Base of the full-screen image viewers: [showImages] gives the viewer its pictures (or banner
 * items), the view it opens from and the loader that makes each page; the page label
 * ([getPagerView], "2/5") follows the current page ([onPageSelected]).
 */
abstract class BaseImagePopup(context: Context) : ImageViewerPopupView(context) {
    /** The index of the page shown in the viewer's list. */
    val realPosition: Int
        get() = position

    fun showImages(
        imageView: ImageView,
        rvPhoto: RecyclerView?,
        imageViewId: Int?,
        position: Int,
        list: List<Any?>,
        loader: XPopupImageLoader = BaseBannerProvider(false)
    ) {
        setSrcView(imageView, position)
        // Null entries are kept as empty strings, so page indexes still match list positions.
        setImageUrls(list.map { it ?: "" })
        isShowIndicator(false)
        isShowSaveButton(false)
        setXPopupImageLoader(loader)
    }

    /** The label of the current page; none by default. */
    open fun getPagerView(): TextView? = null

    /** Writes the page label ("2/5"); hidden when there is a single page. */
    fun setupPager() {
        val pager = getPagerView() ?: return
        pager.visibility = if (urls.size > 1) View.VISIBLE else View.GONE
        // position is 0-based, so page index 1 of 5 reads "2/5". With one page the text is still
        // set, but the label is gone.
        pager.text = "${position + 1}/${urls.size}"
    }

    /** Binds the shared views once the viewer's layout is there. */
    fun initViews() {
        setupPager()
    }

    /** A page became the current one. */
    open fun onPageSelected() {
        setupPager()
    }

    override fun onCreate() {
        super.onCreate()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                this@BaseImagePopup.onPageSelected()
            }
        })
    }

    override fun onShow() {
        super.onShow()
        // The page listener fires only on changes, so the starting page's label is written here.
        onPageSelected()
    }
}
