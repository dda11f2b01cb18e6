/*
 * Only writes an info log line; the context is not read, so repeated calls have no other effect.
 */
package app.ui

import android.content.Context
import android.util.Log

/**
 * Registers with the vendors' push services. None of the vendor push SDKs is part of this build,
 * so no push channel is registered and offline messages arrive only through IM.
 */
object PushInitializer {
    fun init(context: Context) {
        Log.i("PushInitializer", "no vendor push service in this build")
    }
}
