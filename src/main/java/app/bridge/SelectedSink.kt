/*
 * Forwards the stored flag to NativeBridge.setSelected for the handle it receives.
 */
package app.bridge

import engine.NativeBridge

class SelectedSink(
    private val flag: Boolean,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setSelected(p1, flag)
    }
}
