/*
 * Renders a gift message for a special-number or colored-nickname item, in one of two mirrored
 * layouts depending on whether the current user sent it. bindContent first shows secondGroup for
 * the sender or firstGroup for the receiver, then fills that side's text fields from customBean.
 * It then shows exactly one of three visuals: a number view, a nickname text, or a plain image.
 * The lateinit binding is assigned in initView, so bindContent fails if it runs before initView.
 */
package chat.holder

import android.annotation.SuppressLint
import android.view.View
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setNickname
import com.garrovia.chat.common.net.entity.ImMessageInfo
import co.R
import ui.binding.ProfileStatsBinding

/**
 * 靓号/彩色昵称礼物消息
 */
class CuteNumberGiftMessageHolder(view: View) : ChatMessageHolder(view) {

    /**
     * Bound to viewImpl in initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileStatsBinding

    /**
     * The same layout is used by GiftCountMessageHolder, and both bind it with
     * ProfileStatsBinding.
     */
    override val layoutId: Int
        get() = R.layout.item_chat_gift_count

    override fun getAvatarSpacing() = 0

    /**
     * Returns 0 whatever isSelf is, so both sides get the same value.
     */
    override fun getBubbleBackgroundRes(isSelf: Boolean) = 0

    override fun initView() {
        binding = ProfileStatsBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, size: Int) {
        // Returning here changes no view, so whatever an earlier bind displayed stays on screen.
        if (info == null) {
            return
        }
        if (info.isSelf) {
            binding.secondGroup.setVisibility(View.VISIBLE)
            binding.firstGroup.setVisibility(View.GONE)

            binding.text8.text = info.customBean?.content
            // The count goes after the sign for the sender and before it for the receiver: a count
            // of 3 shows "3×" here and "×3" in the other branch.
            binding.text6.text = "${info.customBean?.count}×"
            binding.text4.text = "送ta[${info.customBean?.title}]"

            info.customBean?.let { bean ->
                val prettyNumber = bean.prettyNumber
                // The number view needs both prettyNumber and image to be non-empty. For example,
                // a non-empty prettyNumber with an empty image still falls through to the nickname
                // or image choice.
                if (prettyNumber.isNullOrEmpty() || bean.image.isEmpty()) {
                    val colorNickname = bean.colorNickname
                    // Every branch sets all three visibilities, so nothing shown by an earlier
                    // bind of this view stays visible.
                    if (colorNickname.isNullOrEmpty()) {
                        binding.secondNumber.setVisibility(View.GONE)
                        binding.secondImage.setVisibility(View.VISIBLE)
                        binding.text2.setVisibility(View.GONE)

                        // This is the fallback when neither a usable number nor a colorNickname is
                        // present.
                        binding.secondImage.loadImage(info.customBean?.image)
                    } else {
                        binding.secondNumber.setVisibility(View.GONE)
                        binding.secondImage.setVisibility(View.GONE)
                        binding.text2.setVisibility(View.VISIBLE)

                        binding.text2.setNickname("彩色昵称", bean.colorNickname)
                    }
                } else {
                    binding.secondNumber.setVisibility(View.VISIBLE)
                    binding.secondImage.setVisibility(View.GONE)
                    binding.text2.setVisibility(View.GONE)

                    // The number view receives both the image and the number, which is why both
                    // must be non-empty.
                    binding.secondNumber.setData(bean.image, prettyNumber)
                }
            }
        } else {
            // This receiver branch mirrors the sender branch using firstGroup, firstNumber,
            // firstImage, text1, text3, text5 and text7, and uses the "送你" prefix instead of
            // "送ta".
            binding.secondGroup.setVisibility(View.GONE)
            binding.firstGroup.setVisibility(View.VISIBLE)

            binding.text7.text = info.customBean?.content
            binding.text5.text = "×${info.customBean?.count}"
            binding.text3.text = "送你[${info.customBean?.title}]"

            info.customBean?.let { bean ->
                val prettyNumber = bean.prettyNumber
                if (prettyNumber.isNullOrEmpty() || bean.image.isEmpty()) {
                    val colorNickname = bean.colorNickname
                    if (colorNickname.isNullOrEmpty()) {
                        binding.firstNumber.setVisibility(View.GONE)
                        binding.firstImage.setVisibility(View.VISIBLE)
                        binding.text1.setVisibility(View.GONE)

                        binding.firstImage.loadImage(info.customBean?.image)
                    } else {
                        binding.firstNumber.setVisibility(View.GONE)
                        binding.firstImage.setVisibility(View.GONE)
                        binding.text1.setVisibility(View.VISIBLE)

                        binding.text1.setNickname("彩色昵称", bean.colorNickname)
                    }
                } else {
                    binding.firstNumber.setVisibility(View.VISIBLE)
                    binding.firstImage.setVisibility(View.GONE)
                    binding.text1.setVisibility(View.GONE)

                    binding.firstNumber.setData(bean.image, prettyNumber)
                }
            }
        }
    }
}
