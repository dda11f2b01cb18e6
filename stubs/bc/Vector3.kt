// Stand-in for the rendering engine's 3D coordinate (not served by a registry).
package bc

class Vector3(private val x: Double, private val y: Double, private val z: Double) {
    fun x() = x
    fun y() = y
    fun z() = z
}
