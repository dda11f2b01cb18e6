/*
 * Inserts history messages at the head of the fragment's list. The adapter is notified from index
 * 0 for newMessages.size items, not messages.size.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.net.entity.ImMessageInfo

// 将历史消息插入列表头部并通知适配器
fun prependMessagesCoroutine(fragment: MessageFragment, messages: List<ImMessageInfo>, newMessages: List<ImMessageInfo>) {
    fragment.getMessages().addAll(0, messages)
    fragment.getAdapter()?.notifyChange(0, newMessages.size)
}
