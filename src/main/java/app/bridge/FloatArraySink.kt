package app.bridge

import engine.NativeBridge

/**
 * Hands the same stored FloatArray reference to NativeBridge.setValues on every call.
 */
class FloatArraySink(
    private val values: FloatArray,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setValues(p1, values)
    }
}
