// Stand-in for Alipay's face verification SDK (ZIMFacade), not served by any registry. Only
// start-up calls it here; face verification itself is not available in this build.
package com.alipay.face.api;

import android.content.Context;

public final class ZIMFacade {
    private static boolean installed;

    private ZIMFacade() {
    }

    public static void install(Context context) {
        installed = true;
    }

    public static boolean isInstalled() {
        return installed;
    }
}
