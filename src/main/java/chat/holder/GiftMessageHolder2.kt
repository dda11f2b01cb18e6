/*
 * Shows a single-gift message in one of two mirrored groups chosen by whether the current user
 * sent it. Each group gets the gift image, the content and the title wrapped in a
 * direction-specific prefix. The layout is inflated from item_chat_gift and bound with
 * ImageTextGridBinding in initView, before bindContent runs.
 */
package chat.holder

import android.view.View
import co.R
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.ImMessageInfo
import ui.binding.ImageTextGridBinding

/**
 * 礼物单品消息
 */
class GiftMessageHolder2(view: View) : ChatMessageHolder(view) {

    lateinit var binding: ImageTextGridBinding

    override val layoutId: Int
        get() = R.layout.item_chat_gift

    override fun getAvatarSpacing() = 0

    override fun getBubbleBackgroundRes(isSelf: Boolean) = 0

    override fun initView() {
        binding = ImageTextGridBinding.bind(viewImpl)
    }

    override fun bindContent(info: ImMessageInfo?, size: Int) {
        if (info == null) {
            return
        }
        // Only the group for the current direction is made visible, so a reused view never shows
        // both.
        if (info.isSelf) {
            binding.secondGroup.setVisibility(View.VISIBLE)
            binding.firstGroup.setVisibility(View.GONE)

            binding.secondImage.loadImage(info.customBean?.image)
            binding.text4.text = info.customBean?.content
            // A title "Rose" becomes "送ta[Rose]" here and "送你[Rose]" on the receiver side.
            binding.text2.text = "送ta[${info.customBean?.title}]"
        } else {
            binding.secondGroup.setVisibility(View.GONE)
            binding.firstGroup.setVisibility(View.VISIBLE)

            binding.firstImage.loadImage(info.customBean?.image)
            binding.text3.text = info.customBean?.content
            binding.text1.text = "送你[${info.customBean?.title}]"
        }
    }
}
