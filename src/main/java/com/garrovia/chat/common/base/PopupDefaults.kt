/*
 * Gives the bottom popups their navigation bar colour, the same white from both top-level helpers,
 * and reads night mode from the app's current configuration.
 */
package com.garrovia.chat.common.base

import android.content.res.Configuration
import android.graphics.Color

/** The look the app gives its bottom popups. */
object PopupDefaults {
    /** The navigation bar under a bottom popup: white. */
    fun navigationBarColor(): Int = Color.WHITE
}

/** The navigation bar colour under a bottom popup. */
fun defaultNavBarColor(): Int = PopupDefaults.navigationBarColor()

/** The navigation bar colour under the gift panel. */
fun defaultPopupOption(): Int = PopupDefaults.navigationBarColor()

/** Facts about the device's display the popups read. */
object BaseUtils {
    /** Whether the system is in night mode. */
    fun isDarkMode(): Boolean {
        // The mask keeps only the night bits of uiMode, so an undefined night mode also counts as
        // not dark.
        val mode = BaseApplication.instance.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode == Configuration.UI_MODE_NIGHT_YES
    }
}
