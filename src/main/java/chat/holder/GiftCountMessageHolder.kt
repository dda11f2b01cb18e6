package chat.holder

import android.annotation.SuppressLint
import android.view.View
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setTextSized
import com.garrovia.chat.common.net.entity.ImMessageInfo
import app.viewscope.dpToPx
import co.R2
import ui.binding.ProfileStatsBinding

/**
 * 礼物数量消息
 */
class GiftCountMessageHolder(view: View) : ChatMessageHolder(view) {

    lateinit var binding: ProfileStatsBinding

    override val layoutRes = R2.LayoutRes.item_chat_gift_count

    override val avatarSpacing = 0

    override fun getBubbleBackgroundRes(isSelf: Boolean) = 0

    override fun initBinding() {
        binding = ProfileStatsBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, size: Int) {
        if (info == null) {
            return
        }
        if (info.isSelf) {
            binding.groupRight.setVisibility(View.VISIBLE)
            binding.groupLeft.setVisibility(View.GONE)

            binding.ivGiftIconRight.loadImage(info.customBean?.image)
            binding.text8.text = info.customBean?.content
            // The right side puts the multiplier after the count ("3×") and the left side before
            // it ("×3"), mirroring the bubble direction.
            binding.text6.text = "${info.customBean?.count}×"

            // The gift name is only set when a title exists; otherwise the name view keeps text
            // from a previously bound message.
            info.customBean?.let {
                it.title?.let { title ->
                    binding.tvGiftNameRight.setTextSized(title, size = 15.dpToPx())
                }
            }
        } else {
            binding.groupRight.setVisibility(View.GONE)
            binding.groupLeft.setVisibility(View.VISIBLE)

            binding.ivGiftIconLeft.loadImage(info.customBean?.image)
            binding.text7.text = info.customBean?.content
            // With a null customBean this reads "×null".
            binding.text5.text = "×${info.customBean?.count}"
            info.customBean?.let {
                it.title?.let { title ->
                    binding.tvGiftNameLeft.setTextSized(title, size = 15.dpToPx())
                }
            }
        }
    }
}
