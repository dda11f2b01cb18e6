package app.bridge

import engine.NativeBridge

/**
 * Applies the checked flag captured at construction to the given handle.
 */
class CheckedSink(
    private val flag: Boolean,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setChecked(p1, flag)
    }
}
