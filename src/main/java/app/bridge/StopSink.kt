/*
 * Stateless singleton that calls NativeBridge.stop on the handle it receives.
 */
package app.bridge

import engine.NativeBridge

object StopSink : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.stop(p1)
    }
}
