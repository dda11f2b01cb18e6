package app.bridge

import engine.NativeBridge

/**
 * Forwards the stored flag to NativeBridge.setFocusable for the handle it receives.
 */
class FocusableSink(
    private val flag: Boolean,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setFocusable(p1, flag)
    }
}
