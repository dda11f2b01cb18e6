/*
 * Adds an @IdRes view id plus visibility and enabled checks to TriggerBase.
 */
package app.trigger

import androidx.annotation.IdRes
import core.TriggerBase

interface TriggerBinding : TriggerBase {
    @get:IdRes
    val bindingTriggerViewId: Int
    fun isVisible(): Boolean
    fun isEnabled(): Boolean
}
