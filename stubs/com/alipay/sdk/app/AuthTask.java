// Stand-in for the Alipay client SDK's AuthTask (com.alipay.sdk.app), which no registry serves:
// authV2 hands a signed auth request to the Alipay app and answers the result map. Here no Alipay
// app is reached: every request answers "6001" (the user left without authorising, no auth code),
// unless a test has called setResultStatus; no app code calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** resultStatus of an authorisation the user granted. */
    public static final String AUTHORISED = "9000";
    /** resultStatus of an authorisation the user did not complete. */
    public static final String NOT_AUTHORISED = "6001";

    private static volatile String resultStatus = NOT_AUTHORISED;
    private static volatile String lastAuthInfo;

    public AuthTask(Activity activity) {
    }

    /**
     * Asks for authInfo; blocks like the SDK (call it off the main thread). A granted request
     * answers result "success=true&result_code=200&auth_code=..." (the code derived from the
     * request); otherwise result is empty.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        // Returns at once, shows nothing and ignores isShowLoading, whereas the SDK's authV2 waits
        // for the user in the Alipay app.
        lastAuthInfo = authInfo;
        Map<String, String> result = new HashMap<>();
        String status = resultStatus;
        result.put("resultStatus", status);
        result.put("result", AUTHORISED.equals(status)
                ? "success=true&result_code=200&auth_code=" + Integer.toHexString(authInfo.hashCode())
                : "");
        result.put("memo", AUTHORISED.equals(status) ? "" : "用户中途取消");
        return result;
    }

    /** For tests only: the resultStatus the next requests answer (AUTHORISED or NOT_AUTHORISED). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** For tests only: the auth request last handed over, or null. */
    public static String lastAuthInfo() {
        return lastAuthInfo;
    }
}
