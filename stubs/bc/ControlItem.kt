// Stand-in for the rendering engine's item of a scene (not served by a registry): its id in the
// scene's tree.
package bc

class ControlItem(val id: String)
