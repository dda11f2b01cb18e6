/*
 * Stateless singleton that calls NativeBridge.pause on the handle it receives.
 */
package app.bridge

import engine.NativeBridge

object PauseSink : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.pause(p1)
    }
}
