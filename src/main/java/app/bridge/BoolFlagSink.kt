/*
 * Sends setMode 1 when the flag is true, 0 when false, for the handle.
 */
package app.bridge

import engine.NativeBridge

class BoolFlagSink(
    private val flag: Boolean,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setMode(p1, if (flag) 1 else 0)
    }
}
