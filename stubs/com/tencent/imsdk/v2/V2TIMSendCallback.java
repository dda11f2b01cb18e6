// Stand-in for Tencent IM's V2TIMSendCallback (the real SDK is native, not loadable here): the result of
// V2TIMMessageManager.sendMessage (the sent message); onProgress is never called (nothing is uploaded
// over a network).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
