// Stand-in for the rendering engine's base of a control on one bundle (a native engine, not served by
// a registry): the control gives its repository and the arguments it is created with.
package base

import bc.ControlBundle
import data.Repository

abstract class BaseControl(val controlBundle: ControlBundle) {
    abstract fun getRepository(): Repository
    abstract fun createArguments(): LinkedHashMap<String, Any>
}
