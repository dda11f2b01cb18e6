/*
 * Keeps two separate clocks: setLastViewId and isGuardActive share lastClickTime, while
 * isFastClick keeps its own lastCheckTime. A value of -1 means never, and elapsedRealtime ignores
 * wall-clock changes.
 */
package app.ui

import android.os.SystemClock

/**
 * Guards against repeated taps. A click recorded through setLastViewId keeps the guard active for
 * INTERVAL ms; isFastClick answers whether a call comes within the given interval of the last one
 * that was let through.
 */
object ClickGuard {
    const val INTERVAL = 500L

    private var lastClickTime = -1L
    private var lastViewId: Int? = null
    private var lastCheckTime = -1L

    @JvmStatic
    fun isGuardActive(): Boolean =
        lastClickTime >= 0 && SystemClock.elapsedRealtime() - lastClickTime < INTERVAL

    @JvmStatic
    fun lastViewId(): Int? = lastViewId

    @JvmStatic
    fun setLastViewId(id: Int?) {
        lastViewId = id
        lastClickTime = SystemClock.elapsedRealtime()
    }

    /** True when called again within interval ms of the last call that was let through. */
    @JvmStatic
    @JvmOverloads
    fun isFastClick(interval: Long = INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A rejected call does not move the window: checks at 1000, 1300 and 1600 ms give false,
        // true and false.
        if (lastCheckTime >= 0 && now - lastCheckTime < interval) return true
        lastCheckTime = now
        return false
    }
}
