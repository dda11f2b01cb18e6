/*
 * Shows a gift message in one of two mirrored layouts, chosen by whether the message is self-sent.
 * It fills the icon, a highlighted price line, the highlighted count and a title built from the
 * bean. The binding is created in initView and must exist before bindContent runs. Avatar spacing
 * and bubble background are both overridden to 0.
 */
package chat.holder

import android.view.View
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setHighlightText
import com.garrovia.chat.common.net.entity.ImMessageInfo
import ui.binding.ConstraintViewBinding
import co.R

class GiftMessageHolder(itemView: View) : ChatMessageHolder(itemView) {
    lateinit var binding: ConstraintViewBinding

    override fun getAvatarSpacing(): Int {
        return 0
    }

    override fun bindContent(data: ImMessageInfo?, pos: Int) {
        data ?: return
        val content = data.customBean?.content ?: ""
        // The highlight is whatever follows the first full-width colon, e.g. "A：100" highlights
        // "100"; with no colon, or one at index 0, the whole content is highlighted.
        val index = content.indexOf("：")
        val highligtText = if (index > 0) content.substring(index + 1) else content
        // For example, title "Rose" and count 3 give "Rosex3", with "x3" highlighted.
        val giftTip = "${data.customBean?.title}x${data.customBean?.count}"
        if (data.isSelf) {
            binding.layoutRight.visibility = View.VISIBLE
            binding.layoutLeft.visibility = View.GONE
            binding.ivGiftIconRight.loadImage(data.customBean?.image)
            binding.tvGiftPriceRight.setHighlightText(content, BaseApplication.instance.getColor(R.color.im_text_hl), highligtText)
            // The price line is filled but hidden on both sides.
            binding.tvGiftPriceRight.visibility = View.GONE
            binding.tvGiftNumberRight.setHighlightText(giftTip, BaseApplication.instance.getColor(R.color.im_gift_count), "x${data.customBean?.count}")
            binding.subtitleText.text = "送ta[${data.customBean?.title}]"
        } else {
            binding.layoutRight.visibility = View.GONE
            binding.layoutLeft.visibility = View.VISIBLE
            binding.ivGiftIconLeft.loadImage(data.customBean?.image)
            binding.tvGiftPriceLeft.visibility = View.GONE
            binding.tvGiftPriceLeft.setHighlightText(content, BaseApplication.instance.getColor(R.color.im_text_hl), highligtText)
            binding.tvGiftNumberLeft.setHighlightText(giftTip, BaseApplication.instance.getColor(R.color.im_gift_count), "x${data.customBean?.count}")
            binding.titleText.text = "送你[${data.customBean?.title}]"
        }
    }



    override val layoutId: Int
        get() = R.layout.item_im_gift_holder

    override fun initView() {
        binding = ConstraintViewBinding.bind(viewImpl)
    }

    override fun getBubbleBackgroundRes(isSelf: Boolean): Int {
        return 0
    }
}
