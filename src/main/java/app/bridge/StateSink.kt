/*
 * Hands the same stored IntArray reference to NativeBridge.setState on every call.
 */
package app.bridge

import engine.NativeBridge

class StateSink(
    private val values: IntArray,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setState(p1, values)
    }
}
