// Stand-in for Tencent IM's V2TIMMessageReceipt (the real SDK is native, not loadable here): a C2C read
// receipt made by markC2CMessageAsRead: who read (userID), when (seconds), and the newest message read.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    private final String msgID;
    private final String userID;
    private final long timestamp;

    V2TIMMessageReceipt(String msgID, String userID, long timestamp) {
        this.msgID = msgID;
        this.userID = userID;
        this.timestamp = timestamp;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isPeerRead() {
        return true;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
