/*
 * Stateless singleton that calls NativeBridge.start on the handle it receives.
 */
package app.bridge

import engine.NativeBridge

object StartSink : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.start(p1)
    }
}
