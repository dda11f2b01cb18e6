package app.bridge

import engine.NativeBridge

/**
 * Passes the received handle straight to NativeBridge.clear; holds no state.
 */
object ClearSink : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        NativeBridge.clear(p1)
    }
}
