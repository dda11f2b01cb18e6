/*
 * Forwards the stored flag to NativeBridge.setActivated for whichever integer handle it is invoked
 * with.
 */
package app.bridge

import engine.NativeBridge

class ActivatedSink(
    private val flag: Boolean,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.setActivated(p1, flag)
    }
}
