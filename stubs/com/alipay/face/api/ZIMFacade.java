// Stand-in for Alipay's face verification SDK (ZIMFacade), not served by any registry. Start-up
// installs it; a verification answers at once as the SDK answers a finished scan (code 1000,
// passed), and the app then asks its own server for the result, as with the real SDK.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

public final class ZIMFacade {
    /** The code of a finished, passed scan. */
    public static final int CODE_SUCCESS = 1000;

    private static boolean installed;
    private static String lastCertifyId;

    ZIMFacade() {
    }

    public static void install(Context context) {
        installed = true;
    }

    public static boolean isInstalled() {
        return installed;
    }

    /** The device description the server needs to start a verification. */
    public static String getMetaInfos(Context context) {
        // Gives a fixed JSON string holding only the device model and a constant version, unlike
        // the SDK, which collects the device's own meta information.
        return "{\"deviceType\":\"android\",\"model\":\"" + Build.MODEL + "\",\"sdkVersion\":\"stand-in\"}";
    }

    /** The certify id of the last scan started (for tests). */
    public static String lastCertifyId() {
        return lastCertifyId;
    }

    /** Runs the face scan of certifyId and reports it to callback. */
    public void verify(String certifyId, boolean useMsgBox, HashMap<String, String> extParams, ZIMCallback callback) {
        // useMsgBox and extParams are ignored, and the callback runs on the calling thread before
        // verify returns, whereas the SDK's verify first opens its own scan screen.
        lastCertifyId = certifyId;
        ZIMResponse response = new ZIMResponse();
        response.code = certifyId == null || certifyId.isEmpty() ? 2006 : CODE_SUCCESS;
        response.reason = response.code == CODE_SUCCESS ? "认证通过" : "certifyId is empty";
        if (callback != null) callback.response(response);
    }
}
