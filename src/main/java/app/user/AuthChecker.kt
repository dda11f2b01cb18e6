/*
 * Always posts onDone to the main looper, so the caller's next step runs later on the main thread,
 * even when check is called from another thread.
 */
package app.user

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Checks whether the carrier's one-key login is available before the login screens open. No
 * carrier number-auth SDK is part of this build, so the check ends at once (on the main thread)
 * and the app goes on.
 */
class AuthChecker {
    fun check(context: Context, onDone: () -> Unit) {
        Handler(Looper.getMainLooper()).post { onDone() }
    }
}
