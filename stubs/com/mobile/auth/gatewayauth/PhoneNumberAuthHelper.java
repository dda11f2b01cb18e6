// Stand-in for the carrier one-key login SDK (Aliyun number authentication, not served by a
// registry). There is no carrier here: the SIM's own number (TelephonyManager's line number) is
// what the carrier gateway would recognise. With no number, the environment is unavailable and
// getLoginToken fails; with one, it answers (on the main thread) a token that names that number
// and the carrier, as if the user had confirmed the carrier's login page. The backend replacement
// reads the number back from the token (/customer/onekeyLogin).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class PhoneNumberAuthHelper {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_ENV_UNAVAILABLE = "600008";
    public static final String VENDOR = "CMCC";
    private static final String TOKEN_PREFIX = "carrier-standin:";

    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private TokenResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int requestCode;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(context);
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Whether a one-key login can be had here: the SIM reports its number. */
    public boolean checkEnvAvailable() {
        return simNumber() != null;
    }

    /** Asks the carrier for a login token for the SIM's number; the answer goes to the listener. */
    public void getLoginToken(Context context, int timeoutMs) {
        final String number = simNumber();
        final int code = ++requestCode;
        main.post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (number == null) {
                l.onTokenFailed(json(CODE_ENV_UNAVAILABLE, "no SIM number", code, "", ""));
            } else {
                // This token is readable: url-safe Base64, without padding, of the prefix and the
                // number. The real SDK's token is opaque, and the server exchanges it with the
                // carrier service for the number.
                String token = Base64.getUrlEncoder().withoutPadding()
                    .encodeToString((TOKEN_PREFIX + number).getBytes(StandardCharsets.UTF_8));
                l.onTokenSuccess(json(CODE_SUCCESS, "success", code, token, VENDOR));
            }
        });
    }

    /** Closes the carrier's login page (there is none here) and drops pending answers. */
    public void quitLoginPage() {
        main.removeCallbacksAndMessages(null);
    }

    private String simNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String n = tm == null ? null : tm.getLine1Number();
            return n == null || n.trim().isEmpty() ? null : n.trim();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static String json(String code, String msg, int requestCode, String token, String vendor) {
        return "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\",\"requestCode\":" + requestCode
            + ",\"token\":\"" + token + "\",\"vendorName\":\"" + vendor + "\"}";
    }
}
