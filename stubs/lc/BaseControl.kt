// Stand-in for the rendering engine's base of a control on one bundle (a native engine, not served by
// a registry): the control gives its parameters (buildParams) and its drawable cache; updateParam
// sends one changed parameter of the bundle to that cache.
package lc

import bc.ControlBundle
import qb.DrawableCache

abstract class BaseControl(val controlBundle: ControlBundle) {
    abstract fun buildParams(): LinkedHashMap<String, Any>
    abstract fun drawableCache(): DrawableCache

    fun updateParam(key: String, value: Any) = drawableCache().setParam(controlBundle, key, value)
}
