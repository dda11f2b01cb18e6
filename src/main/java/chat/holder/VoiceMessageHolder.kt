/*
 * Shows a voice message, optionally with a title, and plays its audio when tapped. bindContent
 * chooses bottomGroup for the sender or topGroup for the receiver. It shows the length as seconds
 * followed by two apostrophes only when audio is present, and attaches a tap listener. The two
 * companion functions share the player reached through AudioPlayer.playerHolder. They decide from
 * its isPlaying and isPaused state whether to start playback, and they drive the right or left
 * animation of the holder passed to them.
 */
package chat.holder

import android.annotation.SuppressLint
import android.view.View
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import app.viewscope.setOnSingleClickListener
import co.R
import audio.AudioPlayer
import ui.binding.LiveRoomBinding

/**
 * 语音消息，用于播放语音
 */
class VoiceMessageHolder(view: View) : ChatMessageHolder(view) {

    /**
     * Assigned in initView; the companion functions reach views through it on the holder they are
     * given.
     */
    lateinit var binding: LiveRoomBinding

    override val layoutId: Int
        get() = R.layout.item_chat_voice

    override fun getAvatarSpacing() = 0

    override fun getBubbleBackgroundRes(isSelf: Boolean) = 0

    override fun initView() {
        binding = LiveRoomBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, size: Int) {
        if (info == null) {
            return
        }
        // A null customBean skips all updates, including the click listener.
        info.customBean?.let { bean ->
            if (info.isSelf) {
                binding.bottomGroup.setVisibility(View.VISIBLE)
                binding.topGroup.setVisibility(View.GONE)

                binding.nameText.setVisibility(View.VISIBLE)
                binding.countText.setVisibility(View.GONE)

                // Without audio, the sender side hides the action area, uses the text bubble
                // background and sets subtitle color warm_006. With audio, it uses the voice
                // bubble and warm_016.
                if (bean.audio.isNullOrEmpty()) {
                    binding.actionsLayout.setVisibility(View.GONE)

                    binding.contentLayout.setBackgroundResource(R.drawable.bg_chat_text_right)
                    binding.subtitleText.setTextColor(BaseApplication.instance.getColor(R.color.warm_006))
                } else {
                    binding.actionsLayout.setVisibility(View.VISIBLE)

                    // An audioLength of 12 shows as 12''.
                    binding.statusText.text = "${bean.audioLength}''"

                    binding.contentLayout.setBackgroundResource(R.drawable.bg_chat_voice_right)
                    binding.subtitleText.setTextColor(BaseApplication.instance.getColor(R.color.warm_016))
                }
                if (bean.title.isNullOrEmpty()) {
                    binding.subtitleText.setVisibility(View.GONE)
                } else {
                    binding.subtitleText.setVisibility(View.VISIBLE)
                    binding.subtitleText.text = bean.title
                }
                // The listener is attached even when actionsLayout is GONE; a GONE view receives
                // no taps, so it only fires for messages with audio.
                binding.actionsLayout.setOnSingleClickListener { view -> playRightVoice(this, bean, view) }
            } else {
                binding.bottomGroup.setVisibility(View.GONE)
                binding.topGroup.setVisibility(View.VISIBLE)

                binding.nameText.setVisibility(View.GONE)
                binding.countText.setVisibility(View.VISIBLE)

                // The receiver side changes only statsLayout visibility and keeps its background
                // and colors.
                if (bean.audio.isNullOrEmpty()) {
                    binding.statsLayout.setVisibility(View.GONE)
                } else {
                    binding.timeText.text = "${bean.audioLength}''"
                    binding.statsLayout.setVisibility(View.VISIBLE)
                }

                if (bean.title.isNullOrEmpty()) {
                    binding.titleText.setVisibility(View.GONE)
                } else {
                    binding.titleText.setVisibility(View.VISIBLE)
                    binding.titleText.text = bean.title
                }
                // Tapping the received message drives leftAnimation instead of rightAnimation.
                binding.statsLayout.setOnSingleClickListener { view -> playLeftVoice(this, bean, view) }
            }
        }
    }

    companion object {
        /**
         * 正在播放或暂停时只停止动画，否则开始播放并在结束时停止动画
         */
        private fun playRightVoice(holder: VoiceMessageHolder, bean: CustomBean, view: View) {
            val player = AudioPlayer.playerHolder
            // isPlaying is checked before isPaused. Tapping while any audio plays only cancels
            // this holder's animation and leaves playback running.
            if (player.player.isPlaying) {
                holder.binding.rightAnimation.cancelAnimation()
                return
            }
            if (player.player.isPaused) {
                player.player.resume()
                holder.binding.rightAnimation.cancelAnimation()
                return
            }
            // The animation starts before play is called, and only the finish callback stops it.
            holder.binding.rightAnimation.playAnimation()

            player.player.play(bean.audio, object : AudioPlayer.VoicePlayListener {
                override fun onPlayFinished(success: Boolean?) {
                    // The animation is cancelled whatever value success has, including null.
                    holder.binding.rightAnimation.cancelAnimation()
                }
            })
        }

        /**
         * Same decision order as playRightVoice, for received messages: playing cancels the
         * animation, paused resumes and cancels it, anything else starts leftAnimation and plays
         * bean.audio.
         */
        private fun playLeftVoice(holder: VoiceMessageHolder, bean: CustomBean, view: View) {
            val player = AudioPlayer.playerHolder
            if (player.player.isPlaying) {
                holder.binding.leftAnimation.cancelAnimation()
                return
            }
            if (player.player.isPaused) {
                player.player.resume()
                holder.binding.leftAnimation.cancelAnimation()
                return
            }
            holder.binding.leftAnimation.playAnimation()

            player.player.play(bean.audio, object : AudioPlayer.VoicePlayListener {
                override fun onPlayFinished(success: Boolean?) {
                    holder.binding.leftAnimation.cancelAnimation()
                }
            })
        }
    }
}
