/*
 * A pager indicator whose callbacks are all empty, so it can be supplied wherever an
 * IPagerIndicator is required but no indicator should be drawn or react to page changes.
 */
package app.ui2

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class NoOpPageChangeListener : IPagerIndicator {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(loadedButtons: MutableList<PositionData>?) {
    }
}
