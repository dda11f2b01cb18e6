/*
 * Full-screen image viewer for a love feed item, showing both users' avatars with frames, their
 * nicknames, a love view and a collapsible caption. create hands the picture list and a
 * FeedImageLoader to showImages and shows the popup through XPopup. onCreate binds the overlay
 * before the pager setup, offsets the pager below the status bar, wires the close button and fills
 * the content. It then listens for FEED_LOVE_BLESS events, which update the shared feedLove object
 * and redraw its love view.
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
import com.garrovia.chat.common.extension.setNickname
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.LoveBlessData
import resource.R
import databinding.FeedLoveBinding

open class FeedLoveImagePopup(
    context: Context,
    private val feedLove: FeedLove
) : BaseFeedImagePopup(context) {

    private var binding: FeedLoveBinding? = null

    override fun onCreate() {
        super.onCreate()
        // Must come before setupPager, since getPagerView returns null until binding is set.
        binding = FeedLoveBinding.bind(customView)
        setupPager()
        binding?.tvPager?.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // Same offset as the hot viewer: the status bar height plus 10dp, so the indicator
            // clears the status bar.
            layoutParams.setMargins(
                0,
                DisplayUtils.getStatusBarHeight(this@FeedLoveImagePopup.context) + DisplayUtils.dpToPx(10),
                0,
                0
            )
            this.layoutParams = layoutParams
        }
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        bindContent()
        LiveEventBus.get<Any>("FEED_LOVE_BLESS")
            .observe(this) {
                // Payloads on this key are expected to be LoveBlessData; any other type throws
                // here.
                it as LoveBlessData
                // Only the item with the same loveId is updated; its heat count and bless status
                // are copied in place, and bindData redraws feedLoveView from the shared object.
                if (it.loveId == feedLove.loveId) {
                    feedLove.loveHotNum = it.loveHotNum
                    feedLove.bless = it.status
                    binding?.feedLoveView?.bindData()
                }
            }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_feed_love_image

    override fun getPagerView() = binding?.tvPager

    fun bindContent() {
        binding?.apply {
            // A missing decoration gives a null frame through the safe call, so the avatar is
            // shown without a frame.
            ivAvatar1.setUrls(
                feedLove.loveUserAvatar,
                feedLove.loveDecoration?.avatarFrame
            )
            ivAvatar1.setPlaceholder(R.id.portrait_placeholder, 1)
            ivAvatar2.setUrls(
                feedLove.loveTargetUserAvatar,
                feedLove.loveTargetDecoration?.avatarFrame
            )
            ivAvatar2.setPlaceholder(R.id.portrait_placeholder, 1)
            // Nickname colors come from each user's own decoration and are null when that user has
            // none.
            tvName1.setNickname(feedLove.loveUserNickname, feedLove.loveDecoration?.colorNickname, false)
            tvName2.setNickname(feedLove.loveTargetUserNickname, feedLove.loveTargetDecoration?.colorNickname, false)
            feedLoveView.loveData = feedLove
            // The caption uses loveContent, and an empty value hides the caption container.
            bindText(layoutTextContext, tvContent, feedLove.loveContent)
        }
    }

    companion object {
        fun create(
            context: Context,
            love: FeedLove,
            imageView: ImageView,
            rvPhoto: RecyclerView? = null,
            imagePosition: Int = 0,
            @IdRes imageViewId: Int? = null
        ): FeedLoveImagePopup {
            // Defaults cover a single image shown outside a list, at position 0.
            val popup = FeedLoveImagePopup(context, love)
            popup.showImages(
                imageView,
                rvPhoto,
                imageViewId,
                imagePosition,
                love.lovePicList,
                FeedImageLoader(false)
            )
            // The black navigation bar matches the dark full-screen viewer; the popup is returned
            // already showing.
            XPopup.Builder(context)
                .navigationBarColor(Color.BLACK)
                .hasBlurBg(true)
                .hasShadowBg(true)
                .asCustom(popup)
                .show()
            return popup
        }
    }
}
