// Stand-in for Tencent IM's V2TIMSDKListener (the real SDK is native, not loadable here): the listener
// given to V2TIMManager.initSDK. initSDK reports onConnecting then onConnectSuccess; when the same user
// logs in on another client, this client gets onKickedOffline (same userSig) or onUserSigExpired (the
// other login brought a newer userSig). onConnectFailed is never reported (the server is in-process).
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
