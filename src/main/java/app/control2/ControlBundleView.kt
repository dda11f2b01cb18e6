/*
 * Passes a ControlBundle straight to the ControlBundleBase constructor and adds no members.
 */
package app.control2

import control.ControlBundleBase
import bc.ControlBundle

class ControlBundleView(controlBundle: ControlBundle) : ControlBundleBase(controlBundle)
