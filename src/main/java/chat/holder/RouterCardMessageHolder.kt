/*
 * Shows a card message with a title, optional content and a cover image, and opens a route string
 * when the card is tapped. Unlike the other holders, it overrides bind directly and calls the base
 * bind first. Only after that does it fill the card from customBean. The click handler is kept in
 * the companion, so it works only from the bean it is given.
 */
package chat.holder

import android.view.View
import com.garrovia.chat.common.extension.loadImage
import app.viewscope.DisplayUtils
import app.user.Router
import app.viewscope.setOnSingleClickListener
import co.R
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import ui.binding.ImageTitleBinding

/**
 * 跳转名片消息栏
 */
class RouterCardMessageHolder(view: View) : BaseCustomMessageHolder(view) {

    lateinit var binding: ImageTitleBinding

    override val layoutId: Int
        get() = R.layout.item_chat_router_card

    override fun initView() {
        binding = ImageTitleBinding.bind(viewImpl)
    }

    override fun bind(info: ImMessageInfo?, size: Int) {
        // The base bind runs before the null checks, so it happens even when info or customBean is
        // missing.
        super.bind(info, size)
        if (info == null) {
            return
        }
        // Without a customBean, the card fields keep whatever an earlier bind set.
        val bean = info.customBean ?: return

        // The bean's title goes into the subtitle view and its content into the title view.
        binding.subtitle.text = bean.title
        binding.title.text = bean.content

        binding.title.setVisibility(if (bean.content.isNotEmpty()) View.VISIBLE else View.GONE)

        // Passes 4dp converted to pixels, plus a card_cover placeholder set through the builder
        // lambda.
        binding.image.loadImage(bean.image, DisplayUtils.dpToPx(4f)) { placeholder(R.drawable.card_cover) }
        // The listener is replaced on every bind and captures the current bean, so a reused view
        // routes to the card it now shows.
        viewImpl.setOnSingleClickListener { view -> onCardClick(bean, view) }
    }

    companion object {
        private fun onCardClick(bean: CustomBean, view: View) {
            val router = bean.router
            // A null or empty router makes a tap do nothing.
            if (router.isNullOrEmpty()) {
                return
            }
            Router.navigate(router)
        }
    }
}
