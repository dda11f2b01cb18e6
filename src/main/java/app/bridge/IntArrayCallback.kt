package app.bridge

import engine.NativeBridge

/**
 * Wraps the single stored int in a new one-element array for setItems on each call.
 */
class IntArrayCallback(
    private val value: Int,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setItems(p1, intArrayOf(value))
    }
}
