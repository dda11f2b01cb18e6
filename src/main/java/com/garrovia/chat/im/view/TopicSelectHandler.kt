/*
 * Sends the chosen topic's id as a common-words message to the user info's userId. It returns
 * silently if the user info or userId is null.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean

/**
 * 话题选择处理
 */
class TopicSelectHandler(private val fragment: MessageFragment) : (TopicP2PFemaleBean) -> Unit {
    private fun onTopicSelected(bean: TopicP2PFemaleBean) {
        val userInfo = fragment.getUserInfo() ?: return
        userInfo.userId?.let { userId ->
            // 发送话题消息
            fragment.getChatViewModel().sendCommonWords(userId, bean.id.toString())
        }
    }

    override fun invoke(bean: TopicP2PFemaleBean) {
        onTopicSelected(bean)
    }
}
