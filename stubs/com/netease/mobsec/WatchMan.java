// Stand-in for NetEase Yidun's WatchMan (com.netease.mobsec), which no registry serves (it needs its
// native library): the member the app calls. With no Yidun here there is no device token.
package com.netease.mobsec;

public final class WatchMan {
    private WatchMan() {
    }

    /** Answers with Yidun's token for this device; code 0 with no token here (no Yidun service). */
    public interface GetTokenCallback {
        void onResult(int code, String msg, String token);
    }

    public static void getTokenAsync(int timeoutMs, GetTokenCallback callback) {
        // Answers at once, on the caller's thread, with no token; timeoutMs is ignored.
        callback.onResult(0, null, null);
    }
}
