/*
 * Lets a panel describe itself with three plain values. The default methods translate those values
 * into the three answers the panel library asks for through PanelHeightMeasurer.
 */
package panelconfig

import com.effective.android.panel.interfaces.PanelHeightMeasurer

/**
 * The size of one panel of the chat's panel switcher, told as the panel's height, the id of the
 * view that opens it and whether the height is fixed; the switcher reads it as a
 * [PanelHeightMeasurer] (a panel that is not fixed follows the keyboard's height).
 */
interface PanelConfig : PanelHeightMeasurer {
    fun panelHeight(): Int

    fun triggerViewId(): Int

    fun isFixed(): Boolean

    /**
     * Example: isFixed() returning true makes this false, so panelHeight() is the height used
     * rather than the keyboard's.
     */
    override fun synchronizeKeyboardHeight(): Boolean = !isFixed()

    override fun getTargetPanelDefaultHeight(): Int = panelHeight()

    override fun getPanelTriggerId(): Int = triggerViewId()
}
