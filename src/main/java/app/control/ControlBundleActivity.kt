package app.control

import app.bundle.ControlBundle
import app.base.ControlBundleBase

/**
 * Adds no members; all behaviour comes from ControlBundleBase, built from the given bundle.
 */
class ControlBundleActivity(controlBundle: ControlBundle) : ControlBundleBase(controlBundle)
