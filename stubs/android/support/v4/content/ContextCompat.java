// Stand-in for the Android Support Library's android.support.v4.content.ContextCompat, which refresh-layout-kernel 2.1.0 (SmartRefreshLayout) is compiled
// against; the build has AndroidX and no jetifier, so this hands the called member on to AndroidX.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
