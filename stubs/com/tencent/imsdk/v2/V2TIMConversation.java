// Stand-in for Tencent IM's V2TIMConversation (the real SDK is native, not loadable here): a snapshot of
// one C2C conversation of the logged-in user, made by V2TIMConversationManager from ImServer's store:
// ID "c2c_<peer>", the peer's nickname and face URL as the backend set them, unread count (received messages not yet marked read), last message, pinned flag.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    private final String userID;
    private final String nickname;
    private final String faceUrl;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;
    private final boolean pinned;
    private final long orderKey;

    V2TIMConversation(String userID, String nickname, String faceUrl, int unreadCount, V2TIMMessage lastMessage,
                      boolean pinned, long orderKey) {
        this.userID = userID;
        this.nickname = nickname;
        this.faceUrl = faceUrl;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.pinned = pinned;
        this.orderKey = orderKey;
    }

    public String getConversationID() {
        return ImServer.C2C_PREFIX + userID;
    }

    /**
     * Always C2C in this stub, unlike the Tencent IM SDK, whose getType also reports group
     * conversations as V2TIM_GROUP.
     */
    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    /** The peer's nickname, else the peer's user ID. */
    public String getShowName() {
        return nickname == null || nickname.isEmpty() ? userID : nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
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
