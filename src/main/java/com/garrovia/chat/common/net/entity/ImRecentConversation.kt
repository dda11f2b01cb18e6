/*
 * Conversation row with every field var, so its time, unread count and pin state can be updated in
 * place. The online-state map is looked up by userId.
 */
package com.garrovia.chat.common.net.entity

/** An API answer or request body; its fields are added with the screens that use it. */
class ImRecentConversation {
    var userId: String = ""
    var conversationID: String = ""
    var timestamp: Long = 0
    var unreadCount: Int = 0
    var cloudCustomBean: CloudCustomBean? = null
    /**
     * Untyped, unlike cloudCustomBean, so readers must cast it.
     */
    var customBean: Any? = null
    var faceUrl: String? = null
    var showName: String? = null
    var isSelf: Boolean = false
    var isPinned: Boolean = false

    /** Whether this conversation's user has no online state in [onlineMap] yet (one is to be fetched). */
    fun hasGetOnlineStatus(onlineMap: Map<String, OnlineStatusBean>): Boolean = !onlineMap.containsKey(userId)
}
