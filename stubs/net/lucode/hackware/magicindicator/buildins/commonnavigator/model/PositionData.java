// Stand-in for MagicIndicator's PositionData (net.lucode.hackware:magicindicator, not served by a registry): where a
// title sits, for the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Lacks the library's content bounds and size helpers.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
}
