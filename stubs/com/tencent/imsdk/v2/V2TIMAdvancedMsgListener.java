// Stand-in for Tencent IM's V2TIMAdvancedMsgListener (the real SDK is native, not loadable here): added
// with V2TIMMessageManager.addAdvancedMsgListener; ImServer calls it on the main looper when a C2C message
// arrives for the logged-in user, when the peer marks this user's messages read, and when the peer
// revokes a message. Nothing here modifies messages, so onRecvMessageModified is never called.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }
}
