// Stand-in for Alibaba's real-person verification SDK (RPVerify), not served by any registry.
// Only start-up calls it here; the verification itself is not available in this build.
package com.alibaba.security.realidentity;

import android.content.Context;

public final class RPVerify {
    private static boolean initialized;

    private RPVerify() {
    }

    public static void init(Context context) {
        // Only sets the flag: the context is ignored and no part of the SDK is loaded.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
