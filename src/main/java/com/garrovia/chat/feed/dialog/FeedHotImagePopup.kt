/*
 * Full-screen image viewer for a hot feed item, with its title, content, review text and a
 * hot-count view laid over the images. create passes the images and a FeedImageLoader to
 * showImages and then shows the popup through XPopup. onCreate binds the overlay, sets up the
 * pager below the status bar, wires the close button and fills the text. It then listens for
 * FEED_HOT_BLESS events, which change the shared feedHot object in place and redraw the count
 * while the popup is open.
 */
package com.garrovia.chat.feed.dialog

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import app.ui.FeedImageLoader
import app.viewscope.DisplayUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.net.entity.FeedHot
import com.garrovia.chat.common.net.entity.HotBlessData
import resource.R
import databinding.FeedHotBinding

open class FeedHotImagePopup(context: Context, val feedHot: FeedHot) :
    BaseFeedImagePopup(context) {

    private var binding: FeedHotBinding? = null

    override fun onCreate() {
        super.onCreate()
        // Binds before setupPager because getPagerView reads binding and returns null until this
        // line has run.
        binding = FeedHotBinding.bind(customView)
        setupPager()
        binding?.tvPager?.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // Top margin is the status bar height plus 10dp; with a 72px status bar at density 3
            // it is 72 + 30 = 102px, so the page indicator sits below the status bar.
            layoutParams.setMargins(
                0,
                DisplayUtils.getStatusBarHeight(this@FeedHotImagePopup.context) + DisplayUtils.dpToPx(10),
                0,
                0
            )
            this.layoutParams = layoutParams
        }
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        bindContent()

        // The popup is the lifecycle owner, so events are observed only for the popup's lifecycle.
        LiveEventBus.get<Any>("FEED_HOT_BLESS")
            .observe(this) {
                // Any payload on this key is expected to be HotBlessData; a payload of another
                // type throws here.
                it as HotBlessData
                // Events for other items are ignored; a match writes the count and status into
                // feedHot, which feedHotView also holds, and bindData redraws from it.
                if (it.hotId == feedHot.hotId) {
                    feedHot.hotCount = it.hotCount
                    feedHot.haveAddHot = it.status
                    binding?.feedHotView?.bindData()
                }
            }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_feed_hot_image

    override fun getPagerView() = binding?.tvPager

    fun bindContent() {
        binding?.apply {
            tvTitle.text = feedHot.hotTitle
            tvContent.text = feedHot.hotContent
            tvReview.text = feedHot.reviewContent
            feedHotView.hotData = feedHot
            bindText(layoutTextContext, tvContent, feedHot.hotContent)
        }
    }

    companion object {
        fun create(
            context: Context,
            feedHot: FeedHot,
            imageView: ImageView,
            rvPhoto: RecyclerView? = null,
            imagePosition: Int = 0,
            @IdRes imageViewId: Int? = null
        ): FeedHotImagePopup {
            // rvPhoto and imageViewId default to null and imagePosition to 0 for a single image
            // not shown in a list.
            val popup = FeedHotImagePopup(context, feedHot)
            popup.showImages(
                imageView,
                rvPhoto,
                imageViewId,
                imagePosition,
                feedHot.hotImages,
                FeedImageLoader(false)
            )
            XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .hasBlurBg(true)
                .hasShadowBg(true)
                .asCustom(popup)
                .show()
            // Returns the popup that is already showing, so callers can keep a reference to it.
            return popup
        }
    }
}
