/*
 * Only sets LiveEventBus's global options, auto clearing and always-active lifecycle observers;
 * the context is not read.
 */
package app.ui

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus

/** Sets up the process-wide managers: the app's event bus (LiveEventBus). */
object ManagerInitializer {
    fun init(context: Context) {
        LiveEventBus.config()
            .autoClear(true)
            .lifecycleObserverAlwaysActive(true)
    }
}
