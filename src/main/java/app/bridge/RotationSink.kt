/*
 * Passes the stored float to NativeBridge.setRotation for the handle it receives.
 */
package app.bridge

import engine.NativeBridge

class RotationSink(
    private val value: Float,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setRotation(p1, value)
    }
}
