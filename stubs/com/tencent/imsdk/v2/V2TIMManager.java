// Stand-in for Tencent IM's V2TIMManager (the real SDK loads native libraries, not loadable here): one
// client of the in-process IM server ImServer. getInstance() is the app's client; ImServer.newClient()
// makes another one (a second user in a test), whose managers are messageManager() and
// conversationManager(). Login needs a non-empty userSig (the backend issues it; it is not verified);
// the status is 2 (logging in) until the main looper runs the login, then 1; logout makes it 3. A login
// of the same user on another client logs this one out and tells its initSDK listener. All callbacks run
// on the main looper.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static V2TIMManager instance;

    final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    volatile V2TIMSDKListener sdkListener;
    // Guarded by ImServer.LOCK.
    String loginUser;
    String userSig;
    int loginStatus = V2TIM_STATUS_LOGOUT;
    int loginAttempt;
    int sdkAppID;
    V2TIMSDKConfig config;

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        synchronized (ImServer.LOCK) {
            if (instance == null) {
                instance = new V2TIMManager();
            }
            return instance;
        }
    }

    /** Called by ImServer.reset under ImServer.LOCK: the next getInstance() is a fresh client. */
    static void dropInstance() {
        instance = null;
    }

    public static V2TIMMessageManager getMessageManager() {
        return getInstance().messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return getInstance().conversationManager;
    }

    /** This client's message manager (getMessageManager() is the app client's). */
    public V2TIMMessageManager messageManager() {
        return messageManager;
    }

    /** This client's conversation manager (getConversationManager() is the app client's). */
    public V2TIMConversationManager conversationManager() {
        return conversationManager;
    }

    /** Records the listener; it hears onConnecting and onConnectSuccess when the main looper runs. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        synchronized (ImServer.LOCK) {
            this.sdkAppID = sdkAppID;
            this.config = config;
        }
        sdkListener = listener;
        ImServer.post(() -> {
            V2TIMSDKListener current = sdkListener;
            if (current != null) {
                current.onConnecting();
                current.onConnectSuccess();
            }
        });
        // Always true, and the context goes unused. The Tencent IM SDK returns false when
        // initialisation fails.
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            ImServer.postError(callback, ImServer.ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        if (userSig == null || userSig.isEmpty()) {
            ImServer.postError(callback, ImServer.ERR_USER_SIG_INVALID, "userSig is empty");
            return;
        }
        int attempt;
        synchronized (ImServer.LOCK) {
            attempt = ++loginAttempt;
            loginStatus = V2TIM_STATUS_LOGINING;
        }
        ImServer.post(() -> ImServer.login(this, userID, userSig, attempt, callback));
    }

    /** Logs out at once (a login still waiting for the looper is cancelled); the callback follows. */
    public void logout(V2TIMCallback callback) {
        synchronized (ImServer.LOCK) {
            loginAttempt++;
            ImServer.logoutLocked(this);
        }
        ImServer.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public String getLoginUser() {
        synchronized (ImServer.LOCK) {
            return loginStatus == V2TIM_STATUS_LOGINED ? loginUser : null;
        }
    }

    public int getLoginStatus() {
        synchronized (ImServer.LOCK) {
            return loginStatus;
        }
    }
}
