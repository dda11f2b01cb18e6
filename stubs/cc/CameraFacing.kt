// Stand-in for the rendering engine's camera side of a preview frame (a native engine, not served by
// a registry).
package cc

enum class CameraFacing { FRONT, BACK }
