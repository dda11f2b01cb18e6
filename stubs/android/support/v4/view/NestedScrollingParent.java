// Stand-in for the Android Support Library's android.support.v4.view.NestedScrollingParent, which refresh-layout-kernel 2.1.0 (SmartRefreshLayout) is compiled
// against; the build has AndroidX and no jetifier, so this is the AndroidX interface under the old name.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
