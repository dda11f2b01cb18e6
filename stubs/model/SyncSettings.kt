// Stand-in for the rendering engine's settings of a scene rebuild (not served by a registry): the
// bundles whose items a rebuild collects.
package model

import bc.ControlBundle

class SyncSettings(val bundles: List<ControlBundle>)
