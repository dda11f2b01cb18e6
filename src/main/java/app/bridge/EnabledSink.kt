package app.bridge

import engine.NativeBridge

/**
 * Forwards the stored flag to NativeBridge.setEnabled for the handle it receives.
 */
class EnabledSink(
    private val flag: Boolean,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setEnabled(p1, flag)
    }
}
