// Stand-in for the rendering engine's cache of drawn bundles (a native engine, not served by a
// registry): it draws nothing; it keeps the last value of each parameter a control sent for its bundle.
package qb

import bc.ControlBundle

class DrawableCache {
    val params = HashMap<ControlBundle, LinkedHashMap<String, Any>>()

    fun setParam(bundle: ControlBundle, key: String, value: Any) {
        params.getOrPut(bundle) { LinkedHashMap() }[key] = value
    }
}
