/*
 * Passes the stored float to NativeBridge.setScale for the handle it receives.
 */
package app.bridge

import engine.NativeBridge

class ScaleSink(
    private val value: Float,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setScale(p1, value)
    }
}
