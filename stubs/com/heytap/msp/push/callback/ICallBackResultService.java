// Stand-in for HeyTap push's ICallBackResultService (com.heytap.msp.push, not served by a registry):
// the answers of the push service to this app. Nothing here registers with HeyTap push.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String result);

    void onError(int code, String message);
}
