// Stand-in for the rendering engine's bundle (a native library's data, not served by a registry):
// the file of one bundle of items that the engine loads, named by its path. app/bridge, app/controls,
// app/control, app/control2 and control pass it on.
package bc

class ControlBundle(val path: String)
