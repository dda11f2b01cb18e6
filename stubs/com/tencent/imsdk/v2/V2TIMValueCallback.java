// Stand-in for Tencent IM's V2TIMValueCallback (the real SDK is native, not loadable here): the result of
// an IM call with a value; ImServer calls it on the main looper.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
