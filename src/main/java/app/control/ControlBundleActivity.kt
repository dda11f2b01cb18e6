/*
 * Adds no behaviour and passes the given ControlBundle straight to ControlBundleBase.
 */
package app.control

import bc.ControlBundle
import control.ControlBundleBase

class ControlBundleActivity(controlBundle: ControlBundle) : ControlBundleBase(controlBundle)
