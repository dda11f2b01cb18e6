/*
 * Control that exposes one integer style to BaseControl: each assignment forwards the new value at
 * once through updateParam, and buildParams reports the current value under the same "style" key.
 */
package app.controls

import bc.ControlBundle
import lc.BaseControl
import mapping.AppEnvironment
import qb.DrawableCache

class StyleControl(controlBundle: ControlBundle) : BaseControl(controlBundle) {

    var style: Int = -1
        set(value) {
            field = value
            updateParam("style", field)
        }

    override fun buildParams(): LinkedHashMap<String, Any> {
        val options = LinkedHashMap<String, Any>().apply {
            this["style"] = style
        }
        return options
    }

    override fun drawableCache(): DrawableCache = AppEnvironment.Companion.getInstance().drawableCache()

}
