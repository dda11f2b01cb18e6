// Stand-in for Tencent IM's V2TIMMessageManager (the real SDK is native, not loadable here): one
// client's messages. create* make text, custom, image and sound messages; sendMessage stores a C2C
// message in ImServer (sender's and receiver's conversations) and hands it to the receiver's advanced
// message listeners when the receiver is logged in; history pages newest first from lastMsg;
// markC2CMessageAsRead zeroes the conversation's unread count and sends the peer a read receipt;
// revokeMessage and deleteMessages change the store. Results come on the main looper.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final V2TIMManager client;
    final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager client) {
        this.client = client;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage(ImServer.newMsgID(), V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = new V2TIMMessage(ImServer.newMsgID(), V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem(data, description, extension);
        return message;
    }

    /** Null when there is no file at imagePath. */
    public V2TIMMessage createImageMessage(String imagePath) {
        if (imagePath == null || !new File(imagePath).isFile()) {
            return null;
        }
        V2TIMMessage message = new V2TIMMessage(ImServer.newMsgID(), V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        message.imageElem = new V2TIMImageElem(imagePath);
        return message;
    }

    /** Null when there is no file at soundPath; duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        if (soundPath == null || !new File(soundPath).isFile()) {
            return null;
        }
        V2TIMMessage message = new V2TIMMessage(ImServer.newMsgID(), V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        message.soundElem = new V2TIMSoundElem(soundPath, duration);
        return message;
    }

    /**
     * C2C only (groupID must be empty). onlineUserOnly: delivered to a logged-in receiver but not
     * stored. priority and offlinePushInfo change nothing. Returns the message's ID.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
            boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        if (message == null) {
            ImServer.postError(callback, ImServer.ERR_INVALID_PARAMETERS, "message is null");
            return null;
        }
        if (receiver == null || receiver.isEmpty() || (groupID != null && !groupID.isEmpty())) {
            ImServer.postError(callback, ImServer.ERR_INVALID_PARAMETERS, "only C2C messages with a receiver are served");
            return message.getMsgID();
        }
        synchronized (ImServer.LOCK) {
            if (message.seq == 0) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
            }
        }
        ImServer.post(() -> ImServer.send(client, message, receiver, onlineUserOnly, callback));
        return message.getMsgID();
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImServer.post(() -> ImServer.history(client, userID, count, lastMsg, true, callback));
    }

    /** getType 1 or 3: older than lastMsg, newest first; 2 or 4: newer than lastMsg, oldest first. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (option == null) {
            ImServer.postError(callback, ImServer.ERR_INVALID_PARAMETERS, "option is null");
            return;
        }
        int type = option.getGetType();
        if (type < V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG || type > V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG) {
            ImServer.postError(callback, ImServer.ERR_INVALID_PARAMETERS, "unknown getType " + type);
            return;
        }
        boolean older = type == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                || type == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
        String userID = option.getUserID();
        int count = option.getCount();
        V2TIMMessage lastMsg = option.getLastMsg();
        ImServer.post(() -> ImServer.history(client, userID, count, lastMsg, older, callback));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        ImServer.post(() -> ImServer.markRead(client, userID, callback));
    }

    /** Own sent messages only; the peer's listeners hear onRecvMessageRevoked. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        ImServer.post(() -> ImServer.revoke(client, msg, callback));
    }

    /** Removes the messages from this user's conversations only. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        ImServer.post(() -> ImServer.deleteMessages(client, messages, callback));
    }
}
