// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware:magicindicator, not served by a registry): one
// title of a CommonNavigator, told when it is selected and deselected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Lacks the library's onEnter and onLeave scroll callbacks.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
