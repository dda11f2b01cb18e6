// Stand-in for the rendering engine's control of one bundle with no parameters of its own (a native
// engine, not served by a registry): it holds the bundle.
package control

import bc.ControlBundle

open class ControlBundleBase(val controlBundle: ControlBundle)
