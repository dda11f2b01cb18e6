/*
 * Stateless singleton that calls NativeBridge.bringToFront on the handle it receives.
 */
package app.bridge

import engine.NativeBridge

object BringToFrontSink : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.bringToFront(p1)
    }
}
