package com.garrovia.chat.im.view

import com.garrovia.chat.common.net.entity.ImRecentConversation

// 排序选择器：是否有未读消息
val UnreadCountSelector: (ImRecentConversation) -> Comparable<*>? = { it.unreadCount > 0 }
