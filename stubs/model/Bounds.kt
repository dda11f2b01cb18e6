// Stand-in for the rendering engine's rectangle (not served by a registry): left, top, right and
// bottom edges, that may carry fractions.
package model

class Bounds(private val left: Double, private val top: Double, private val right: Double, private val bottom: Double) {
    fun left() = left
    fun top() = top
    fun right() = right
    fun bottom() = bottom
}
