// Stand-in for Tencent IM's V2TIMConversation (the real SDK is native, not loadable here): a snapshot of
// one C2C conversation of the logged-in user, made by V2TIMConversationManager from ImServer's store:
// ID "c2c_<peer>", unread count (received messages not yet marked read), last message, pinned flag.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    private final String userID;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;
    private final boolean pinned;
    private final long orderKey;

    V2TIMConversation(String userID, int unreadCount, V2TIMMessage lastMessage, boolean pinned, long orderKey) {
        this.userID = userID;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.pinned = pinned;
        this.orderKey = orderKey;
    }

    public String getConversationID() {
        return ImServer.C2C_PREFIX + userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    /** No profiles are kept, so the shown name is the peer's user ID. */
    public String getShowName() {
        return userID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public boolean isPinned() {
        return pinned;
    }

    public long getOrderKey() {
        return orderKey;
    }
}
