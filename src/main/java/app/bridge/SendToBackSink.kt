/*
 * Stateless singleton that calls NativeBridge.sendToBack on the handle it receives.
 */
package app.bridge

import engine.NativeBridge

object SendToBackSink : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.sendToBack(p1)
    }
}
