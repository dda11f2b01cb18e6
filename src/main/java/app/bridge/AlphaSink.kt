/*
 * Passes the stored float to NativeBridge.setAlpha for the handle given on each call.
 */
package app.bridge

import engine.NativeBridge

class AlphaSink(
    private val value: Float,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setAlpha(p1, value)
    }
}
