package chat.holder

import android.annotation.SuppressLint
import android.view.View
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import app.viewscope.setOnSingleClickListener
import co.R2
import gm.AudioPlayer
import ui.binding.LiveRoomBinding

/**
 * 语音消息，用于播放语音
 */
class VoiceMessageHolder(view: View) : ChatMessageHolder(view) {

    lateinit var binding: LiveRoomBinding

    override val layoutRes = R2.LayoutRes.item_chat_voice

    override val avatarSpacing = 0

    override fun getBubbleBackgroundRes(isSelf: Boolean) = 0

    override fun initBinding() {
        binding = LiveRoomBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, size: Int) {
        if (info == null) {
            return
        }
        info.customBean?.let { bean ->
            if (info.isSelf) {
                binding.groupRight.setVisibility(View.VISIBLE)
                binding.groupLeft.setVisibility(View.GONE)

                binding.tvLabelRight.setVisibility(View.VISIBLE)
                binding.tvLabelLeft.setVisibility(View.GONE)

                // Without audio the bubble switches to the plain text background and text color,
                // so a text-only message looks like a normal chat text.
                if (bean.audio.isNullOrEmpty()) {
                    binding.llVoiceRight.setVisibility(View.GONE)

                    binding.contentLayout.setBackgroundResource(R2.Drawable.bg_chat_text_right)
                    binding.tvContentRight.setTextColor(BaseApplication.instance.getColor(R2.Color.warm_006))
                } else {
                    // audioLength is shown with two apostrophes as a seconds mark, e.g. 12 becomes
                    // 12''.
                    binding.llVoiceRight.setVisibility(View.VISIBLE)

                    binding.statusText.text = "${bean.audioLength}''"

                    binding.contentLayout.setBackgroundResource(R2.Drawable.bg_chat_voice_right)
                    binding.tvContentRight.setTextColor(BaseApplication.instance.getColor(R2.Color.warm_016))
                }
                if (bean.title.isNullOrEmpty()) {
                    binding.tvContentRight.setVisibility(View.GONE)
                } else {
                    binding.tvContentRight.setVisibility(View.VISIBLE)
                    binding.tvContentRight.text = bean.title
                }
                // The click listener is attached even when the voice row is hidden, so it only
                // fires once audio makes the row visible.
                binding.llVoiceRight.setOnSingleClickListener { view -> playRightVoice(this, bean, view) }
            } else {
                binding.groupRight.setVisibility(View.GONE)
                binding.groupLeft.setVisibility(View.VISIBLE)

                binding.tvLabelRight.setVisibility(View.GONE)
                binding.tvLabelLeft.setVisibility(View.VISIBLE)

                // Unlike the right side, the left side keeps the same background and text color
                // whether or not audio exists.
                if (bean.audio.isNullOrEmpty()) {
                    binding.llVoiceLeft.setVisibility(View.GONE)
                } else {
                    binding.timeText.text = "${bean.audioLength}''"
                    binding.llVoiceLeft.setVisibility(View.VISIBLE)
                }

                if (bean.title.isNullOrEmpty()) {
                    binding.tvContentLeft.setVisibility(View.GONE)
                } else {
                    binding.tvContentLeft.setVisibility(View.VISIBLE)
                    binding.tvContentLeft.text = bean.title
                }
                binding.llVoiceLeft.setOnSingleClickListener { view -> playLeftVoice(this, bean, view) }
            }
        }
    }

    companion object {
        /**
         * 正在播放或暂停时只停止动画，否则开始播放并在结束时停止动画
         */
        private fun playRightVoice(holder: VoiceMessageHolder, bean: CustomBean, view: View) {
            val player = AudioPlayer.playerHolder
            // The player is shared through AudioPlayer.playerHolder, so this check sees playback
            // started from any message, not just this one.
            if (player.player.isPlaying) {
                holder.binding.rightAnimation.stop()
                return
            }
            // A paused player resumes whatever it was playing; this message's audio is not started
            // in that case.
            if (player.player.isPaused) {
                player.player.resume()
                holder.binding.rightAnimation.stop()
                return
            }
            // The animation starts before play so it is running while audio loads; the listener
            // stops it when playback finishes, whatever the success value.
            holder.binding.rightAnimation.play()

            player.player.play(bean.audio, object : AudioPlayer.VoicePlayListener {
                override fun onPlayFinished(success: Boolean?) {
                    // The listener holds this holder, so if the view was rebound meanwhile it
                    // stops the animation on the new message.
                    holder.binding.rightAnimation.stop()
                }
            })
        }

        /**
         * Same flow as playRightVoice but drives the left-side animation.
         */
        private fun playLeftVoice(holder: VoiceMessageHolder, bean: CustomBean, view: View) {
            val player = AudioPlayer.playerHolder
            if (player.player.isPlaying) {
                holder.binding.leftAnimation.stop()
                return
            }
            if (player.player.isPaused) {
                player.player.resume()
                holder.binding.leftAnimation.stop()
                return
            }
            holder.binding.leftAnimation.play()

            player.player.play(bean.audio, object : AudioPlayer.VoicePlayListener {
                override fun onPlayFinished(success: Boolean?) {
                    holder.binding.leftAnimation.stop()
                }
            })
        }
    }
}
