// Stand-in for the Android Support Library's android.support.v4.view.NestedScrollingParentHelper, which refresh-layout-kernel 2.1.0 (SmartRefreshLayout) is compiled
// against; the build has AndroidX and no jetifier, so this is the AndroidX helper under the old name.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
