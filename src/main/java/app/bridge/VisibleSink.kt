/*
 * Forwards the stored flag to NativeBridge.setVisible for the handle it receives.
 */
package app.bridge

import engine.NativeBridge

class VisibleSink(
    private val flag: Boolean,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setVisible(p1, flag)
    }
}
