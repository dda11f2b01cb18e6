// Stand-in for the rendering engine's colour value (not served by a registry): red, green and blue
// channels, 0 to 255, that may carry fractions.
package bc

class Bounds(private val red: Double, private val green: Double, private val blue: Double) {
    fun red() = red
    fun green() = green
    fun blue() = blue
}
