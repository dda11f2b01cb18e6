/*
 * Renders a gift-count message on the same two-sided layout as the special-number gift holder. It
 * shows only the gift image, content, count and title. The title is written through setTextSized
 * with a size of 15dp converted to pixels, instead of a plain text assignment. Which group is
 * visible depends on whether the current user sent the message.
 */
package chat.holder

import android.annotation.SuppressLint
import android.view.View
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setTextSized
import com.garrovia.chat.common.net.entity.ImMessageInfo
import app.viewscope.dpToPx
import co.R
import ui.binding.ProfileStatsBinding

/**
 * 礼物数量消息
 */
class GiftCountMessageHolder(view: View) : ChatMessageHolder(view) {

    lateinit var binding: ProfileStatsBinding

    override val layoutId: Int
        get() = R.layout.item_chat_gift_count

    override fun getAvatarSpacing() = 0

    override fun getBubbleBackgroundRes(isSelf: Boolean) = 0

    override fun initView() {
        binding = ProfileStatsBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, size: Int) {
        // A null message leaves every view as the previous bind left it.
        if (info == null) {
            return
        }
        if (info.isSelf) {
            binding.secondGroup.setVisibility(View.VISIBLE)
            binding.firstGroup.setVisibility(View.GONE)

            binding.secondImage.loadImage(info.customBean?.image)
            binding.text8.text = info.customBean?.content
            // A count of 5 shows as "5×" on the sender side and as "×5" on the receiver side.
            binding.text6.text = "${info.customBean?.count}×"

            // The title is written only when both customBean and its title are non-null. Otherwise
            // text4 keeps its earlier text.
            info.customBean?.let {
                it.title?.let { title ->
                    binding.text4.setTextSized(title, size = 15.dpToPx())
                }
            }
        } else {
            // This branch mirrors the sender branch with firstGroup, firstImage, text3, text5 and
            // text7.
            binding.secondGroup.setVisibility(View.GONE)
            binding.firstGroup.setVisibility(View.VISIBLE)

            binding.firstImage.loadImage(info.customBean?.image)
            binding.text7.text = info.customBean?.content
            binding.text5.text = "×${info.customBean?.count}"
            info.customBean?.let {
                it.title?.let { title ->
                    binding.text3.setTextSized(title, size = 15.dpToPx())
                }
            }
        }
    }
}
