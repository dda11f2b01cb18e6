package chat.holder

import android.annotation.SuppressLint
import android.view.View
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setNickname
import com.garrovia.chat.common.net.entity.ImMessageInfo
import co.R2
import ui.binding.ProfileStatsBinding

/**
 * 靓号/彩色昵称礼物消息
 */
class CuteNumberGiftMessageHolder(view: View) : ChatMessageHolder(view) {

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

            binding.text8.text = info.customBean?.content
            binding.text6.text = "${info.customBean?.count}×"
            binding.tvGiftNameRight.text = "送ta[${info.customBean?.title}]"

            // If customBean is null none of the three views has its visibility reset, leaving the
            // state from a previous message.
            info.customBean?.let { bean ->
                val prettyNumber = bean.prettyNumber
                // The pretty-number view needs both the number and the image, so a missing image
                // falls back to the color nickname or plain icon.
                if (prettyNumber.isNullOrEmpty() || bean.image.isEmpty()) {
                    val colorNickname = bean.colorNickname
                    // Exactly one of the pretty-number view, gift icon and color-name label is
                    // shown; all three visibilities are set in every branch so recycled views stay
                    // consistent.
                    if (colorNickname.isNullOrEmpty()) {
                        binding.cuteNumberRight.setVisibility(View.GONE)
                        binding.ivGiftIconRight.setVisibility(View.VISIBLE)
                        binding.tvColorNameRight.setVisibility(View.GONE)

                        binding.ivGiftIconRight.loadImage(info.customBean?.image)
                    } else {
                        binding.cuteNumberRight.setVisibility(View.GONE)
                        binding.ivGiftIconRight.setVisibility(View.GONE)
                        binding.tvColorNameRight.setVisibility(View.VISIBLE)

                        // Shown only when no pretty number applies, so a bean carrying both
                        // displays the pretty number.
                        binding.tvColorNameRight.setNickname("彩色昵称", bean.colorNickname)
                    }
                } else {
                    binding.cuteNumberRight.setVisibility(View.VISIBLE)
                    binding.ivGiftIconRight.setVisibility(View.GONE)
                    binding.tvColorNameRight.setVisibility(View.GONE)

                    // prettyNumber is smart-cast to non-null here because the isNullOrEmpty check
                    // above failed.
                    binding.cuteNumberRight.setData(bean.image, prettyNumber)
                }
            }
        } else {
            binding.groupRight.setVisibility(View.GONE)
            binding.groupLeft.setVisibility(View.VISIBLE)

            binding.text7.text = info.customBean?.content
            binding.text5.text = "×${info.customBean?.count}"
            binding.tvGiftNameLeft.text = "送你[${info.customBean?.title}]"

            // Mirrors the right-side branch using the left views; a change to one side needs the
            // same change on the other.
            info.customBean?.let { bean ->
                val prettyNumber = bean.prettyNumber
                if (prettyNumber.isNullOrEmpty() || bean.image.isEmpty()) {
                    val colorNickname = bean.colorNickname
                    if (colorNickname.isNullOrEmpty()) {
                        binding.cuteNumberLeft.setVisibility(View.GONE)
                        binding.ivGiftIconLeft.setVisibility(View.VISIBLE)
                        binding.tvColorNameLeft.setVisibility(View.GONE)

                        binding.ivGiftIconLeft.loadImage(info.customBean?.image)
                    } else {
                        binding.cuteNumberLeft.setVisibility(View.GONE)
                        binding.ivGiftIconLeft.setVisibility(View.GONE)
                        binding.tvColorNameLeft.setVisibility(View.VISIBLE)

                        binding.tvColorNameLeft.setNickname("彩色昵称", bean.colorNickname)
                    }
                } else {
                    binding.cuteNumberLeft.setVisibility(View.VISIBLE)
                    binding.ivGiftIconLeft.setVisibility(View.GONE)
                    binding.tvColorNameLeft.setVisibility(View.GONE)

                    binding.cuteNumberLeft.setData(bean.image, prettyNumber)
                }
            }
        }
    }
}
