// Stand-in for the Alipay client SDK's PayTask (com.alipay.sdk.app), which no registry serves:
// payV2 hands a signed order string to the Alipay app and answers the result map. Here no Alipay
// app is reached: every payment answers "6001" (not paid, the user left the cashier), unless a
// test has called setResultStatus; no app code calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** resultStatus of a payment that went through. */
    public static final String PAID = "9000";
    /** resultStatus of a payment the user did not complete. */
    public static final String NOT_PAID = "6001";

    private static volatile String resultStatus = NOT_PAID;
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** Pays orderInfo; blocks like the SDK (call it off the main thread) and answers the result. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Returns at once and ignores showPayLoading. A paid answer echoes orderInfo as its
        // result, whereas the SDK's result carries Alipay's signed payment response.
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        String status = resultStatus;
        result.put("resultStatus", status);
        result.put("result", PAID.equals(status) ? orderInfo : "");
        result.put("memo", PAID.equals(status) ? "" : "用户中途取消");
        return result;
    }

    /** For tests only: the resultStatus the next payments answer (PAID or NOT_PAID). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** For tests only: the order string of the last payment started, or null. */
    public static String lastOrderInfo() {
        return lastOrderInfo;
    }
}
