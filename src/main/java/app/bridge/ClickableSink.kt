package app.bridge

import engine.NativeBridge

/**
 * Forwards the stored flag to NativeBridge.setClickable for the handle it receives.
 */
class ClickableSink(
    private val flag: Boolean,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setClickable(p1, flag)
    }
}
