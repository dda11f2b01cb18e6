/*
 * Stateless singleton that calls NativeBridge.resume on the handle it receives.
 */
package app.bridge

import engine.NativeBridge

object ResumeSink : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.resume(p1)
    }
}
