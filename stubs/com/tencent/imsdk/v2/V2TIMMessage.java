// Stand-in for Tencent IM's V2TIMMessage (the real SDK is native, not loadable here): one C2C message as
// one user sees it. The V2TIMMessageManager create* members make it (with its msgID); ImServer stamps
// sender, peer (userID), timestamp (seconds) and seq when it stores it, keeps the sender's object in the
// sender's conversation and a copy (same msgID, timestamp, seq) in the receiver's, and updates read,
// peer-read and status on both.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    final String msgID;
    final int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    // Set when stored; guarded by ImServer.LOCK.
    String sender;
    String userID;
    long timestamp;
    long seq;
    boolean self;
    boolean read;
    boolean peerRead;
    int status;
    String cloudCustomData;
    String localCustomData;

    V2TIMMessage(String msgID, int elemType) {
        this.msgID = msgID;
        this.elemType = elemType;
        this.self = true;
        this.read = true;
    }

    /** The receiver's copy of a stored message. */
    V2TIMMessage copyForReceiver() {
        V2TIMMessage copy = new V2TIMMessage(msgID, elemType);
        copy.textElem = textElem;
        copy.customElem = customElem;
        copy.imageElem = imageElem;
        copy.soundElem = soundElem;
        copy.sender = sender;
        copy.userID = sender;
        copy.timestamp = timestamp;
        copy.seq = seq;
        copy.self = false;
        copy.read = false;
        copy.status = status;
        copy.cloudCustomData = cloudCustomData;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public String getSender() {
        synchronized (ImServer.LOCK) {
            return sender;
        }
    }

    /** The C2C peer: the receiver for an own message, the sender for a received one. */
    public String getUserID() {
        synchronized (ImServer.LOCK) {
            return userID;
        }
    }

    /** Seconds since the epoch, set when the server stored the message (0 before). */
    public long getTimestamp() {
        synchronized (ImServer.LOCK) {
            return timestamp;
        }
    }

    public long getSeq() {
        synchronized (ImServer.LOCK) {
            return seq;
        }
    }

    public boolean isSelf() {
        synchronized (ImServer.LOCK) {
            return self;
        }
    }

    public boolean isRead() {
        synchronized (ImServer.LOCK) {
            return read;
        }
    }

    public boolean isPeerRead() {
        synchronized (ImServer.LOCK) {
            return peerRead;
        }
    }

    public int getStatus() {
        synchronized (ImServer.LOCK) {
            return status;
        }
    }

    public String getCloudCustomData() {
        synchronized (ImServer.LOCK) {
            return cloudCustomData;
        }
    }

    /** Taken to the receiver's copy when the message is sent. */
    public void setCloudCustomData(String data) {
        synchronized (ImServer.LOCK) {
            cloudCustomData = data;
        }
    }

    public String getLocalCustomData() {
        synchronized (ImServer.LOCK) {
            return localCustomData;
        }
    }

    /** Kept on this user's object only. */
    public void setLocalCustomData(String data) {
        synchronized (ImServer.LOCK) {
            localCustomData = data;
        }
    }
}
