package app.bridge

import engine.NativeBridge

/**
 * Hands the same stored IntArray reference to NativeBridge.setColors on every call.
 */
class ColorsSink(
    private val values: IntArray,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setColors(p1, values)
    }
}
