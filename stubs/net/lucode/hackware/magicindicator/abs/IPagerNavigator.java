// Stand-in for MagicIndicator's navigator type (net.lucode.hackware:magicindicator, not served by a registry):
// the members the app calls on MagicIndicator.navigator.
package net.lucode.hackware.magicindicator.abs;

/**
 * Lacks the library's attach, detach and scroll callbacks.
 */
public interface IPagerNavigator {
    void onPageSelected(int position);

    void notifyDataSetChanged();
}
