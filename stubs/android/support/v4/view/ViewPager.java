// Stand-in for the Android Support Library's android.support.v4.view.ViewPager, which refresh-layout-kernel 2.1.0 (SmartRefreshLayout) is compiled
// against; the build has AndroidX and no jetifier, so this only names the type (no view of this app is one).
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
