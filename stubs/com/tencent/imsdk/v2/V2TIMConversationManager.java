// Stand-in for Tencent IM's V2TIMConversationManager (the real SDK is native, not loadable here): one
// client's C2C conversations as ImServer keeps them: list pages (pinned first, then newest last message
// first), one conversation, pin, delete (with its messages, for this user only) and the total unread
// count. Results come on the main looper.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    private final V2TIMManager client;

    V2TIMConversationManager(V2TIMManager client) {
        this.client = client;
    }

    /** nextSeq 0 for the first page, then the result's getNextSeq(). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        ImServer.post(() -> ImServer.conversationList(client, nextSeq, count, callback));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        ImServer.post(() -> ImServer.conversation(client, conversationID, callback));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        ImServer.post(() -> ImServer.pin(client, conversationID, isPinned, callback));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ImServer.post(() -> ImServer.deleteConversation(client, conversationID, callback));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        ImServer.post(() -> ImServer.totalUnread(client, callback));
    }
}
