// Stand-in for Tencent IM's V2TIMCallback (the real SDK is native, not loadable here): the result of an
// IM call without a value; ImServer calls it on the main looper.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
