/*
 * Builds a text body from the input and sends it through the view model to the user info's userId.
 * It passes the response's degree icon, or an empty string.
 */
package com.garrovia.chat.im.view

import messaging.CallManager

/**
 * 消息发送处理
 */
class SendMessageHandler(private val fragment: MessageFragment) : (String) -> Unit {
    /**
     * The userId!! throws NullPointerException if the user info or its userId is null.
     */
    private fun send(sendMsg: String) {
        // 构建消息体
        val chatBody = CallManager.buildTextMessage(sendMsg)
        // 发送消息
        fragment.getChatViewModel().sendMessage(fragment.getUserInfo()?.userId!!, chatBody, 1, degreeIcon = fragment.getChatResponse()?.degreeIcon ?: "")
    }

    override fun invoke(sendMsg: String) {
        send(sendMsg)
    }
}
