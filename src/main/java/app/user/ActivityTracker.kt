/*
 * An eager singleton with a single weak slot: attach overwrites it, and the activity getter
 * filters out finishing or destroyed screens.
 */
package app.user

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The screen in front, as messaging sees it: every BaseActivity attaches itself when it resumes,
 * so IM notices and popups open on the screen the user is looking at. Held weakly, so a closed
 * screen is never kept.
 */
class ActivityTracker private constructor() {
    private var current: WeakReference<Activity>? = null

    /** The last attached screen while it is still open, else null. */
    val activity: Activity?
        get() = current?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    /**
     * Replaces the previous screen. Nothing is ever detached; the getter's checks cover closed
     * screens.
     */
    fun attach(activity: Activity) {
        current = WeakReference(activity)
    }

    companion object {
        private val instance = ActivityTracker()

        @JvmStatic
        fun getInstance(): ActivityTracker = instance
    }
}
