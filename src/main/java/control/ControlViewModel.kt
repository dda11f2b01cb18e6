/*
 * Supplies the base control with the app-wide repository from the AppEnvironment singleton and an
 * empty, insertion-ordered argument map.
 */
package control

import bc.ControlBundle
import mapping.AppEnvironment
import base.BaseControl
import data.Repository

class ControlViewModel(controlBundle: ControlBundle) : BaseControl(controlBundle){

    override fun getRepository(): Repository {
        return AppEnvironment.getInstance().getRepository()
    }

    override fun createArguments(): LinkedHashMap<String, Any> {
        return LinkedHashMap()
    }

}
