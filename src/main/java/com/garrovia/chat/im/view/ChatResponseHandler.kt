/*
 * Applies each chat response to the fragment. It copies the nickname and avatar into the user
 * info, stores the response, and refreshes the list and the topic display. isAutoScroll serves as
 * a one-shot first-entry flag: while it is set, this sets the input state and the video guide,
 * then clears the flag, so later responses skip that block.
 */
package com.garrovia.chat.im.view

import android.view.View
import com.garrovia.chat.common.net.entity.ImChatResponse

/**
 * 聊天响应处理
 */
class ChatResponseHandler(private val fragment: MessageFragment) : (ImChatResponse) -> Unit {
    private fun handleChatResponse(imChat: ImChatResponse) {
        // 更新用户信息
        fragment.getUserInfo()?.nickName = imChat.nickname
        fragment.getUserInfo()?.faceUrl = imChat.avatar
        // 更新聊天响应
        fragment.setChatResponse(imChat)
        if (fragment.isAutoScroll) {
            fragment.isAutoScroll = false
            // 首次进入聊天，修正输入状态
            fragment.setInputEnabledDeferred(imChat.isAllowChat == 1, imChat.isEnableVoiceCall == 1, imChat.isEnableVideoCall == 1, true)
            if (imChat.videoCardDesc.isNullOrEmpty()) {
            fragment.getBinding().tvVideoFreeGuide.visibility = View.GONE // 引导提示框
            } else {
                fragment.getBinding().tvVideoFreeGuide.visibility = View.VISIBLE // 引导提示框
                fragment.getBinding().tvVideoFreeGuide.setText(imChat.videoCardDesc)
                // The guide hides itself after 3000 ms, and hideVideoGuide checks isAdded so a
                // fragment detached by then is not touched.
                fragment.getBinding().root.postDelayed({ hideVideoGuide(fragment) }, 3000)
            }
        }
        // 刷新列表项
        fragment.getAdapter()?.notifyChange(4, 1)
        if (!fragment.isAutoScroll) {
            fragment.refreshAdapterDeferred()
        }
        // 显示话题
        fragment.showWomanTopicsDeferred()
        fragment.showManTopicsDeferred()
        // 更新话题显示
        fragment.updateTopicVisibilityDeferred()
    }

    companion object {
        // 隐藏视频引导提示
        fun hideVideoGuide(fragment: MessageFragment) {
            if (fragment.isAdded) {
                fragment.getBinding().tvVideoFreeGuide.visibility = View.GONE
            }
        }
    }

    override fun invoke(imChat: ImChatResponse) {
        handleChatResponse(imChat)
    }
}
