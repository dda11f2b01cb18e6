/*
 * Stateless singleton that calls NativeBridge.reset on the handle it receives.
 */
package app.bridge

import engine.NativeBridge

object ResetSink : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.reset(p1)
    }
}
