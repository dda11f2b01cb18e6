// Stand-in for the Android Support Library's android.support.v4.view.ViewCompat, which refresh-layout-kernel 2.1.0 (SmartRefreshLayout) is compiled
// against; the build has AndroidX and no jetifier, so this hands the called member on to AndroidX.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
