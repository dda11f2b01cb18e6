/*
 * Reads the four Bounds edges, turns each into an Int with toInt, and passes them to setBounds.
 */
package app.bridge

import engine.NativeBridge
import model.Bounds

class RectSink(
    private val bounds: Bounds,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // Arguments are passed in the order left, top, right, bottom.
        NativeBridge.setBounds(
            p1,
            bounds.left().toInt(),
            bounds.top().toInt(),
            bounds.right().toInt(),
            bounds.bottom().toInt(),
        )
    }
}
