// Stand-in for Umeng common's UMConfigure (Umeng analytics: its library fails bytecode verification
// under Robolectric), of which the app calls only getUMIDString. Umeng is not started here: no UMID.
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
