// Stand-in for Umeng common's UMConfigure (com.umeng.umsdk:common), of which the app calls only
// getUMIDString. Umeng is not started in this build, so there is no UMID.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private UMConfigure() {
    }

    /** The Umeng device id, or null before Umeng has made one. */
    public static String getUMIDString(Context context) {
        return null;
    }
}
