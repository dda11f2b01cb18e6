/*
 * Tracks open activities in a copy-on-write list, so readers can iterate while lifecycle callbacks
 * change it. Creation and resume move an activity to the end, and destruction removes it. Exit
 * finishes them newest first, then kills the process.
 */
package app.user

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's open activities, oldest first, kept through the Application's lifecycle callbacks
 * (registered by BaseApplication.onCreate). The one that was last resumed (or created) is on top.
 */
class AppActivityManager private constructor() : Application.ActivityLifecycleCallbacks {

    companion object {
        @JvmStatic
        val instance = AppActivityManager()
    }

    private val activities = CopyOnWriteArrayList<Activity>()

    /** The activity on top of the stack, when it is a FragmentActivity (all of the app's are). */
    val topActivity: FragmentActivity?
        get() = activities.lastOrNull() as? FragmentActivity

    /** The newest open activity whose class has the simple name [name], or null. */
    fun findActivity(name: String): Activity? = activities.lastOrNull { it.javaClass.simpleName == name }

    fun finishAllActivities() {
        // Copied and cleared first, so destroy callbacks during the finish loop do not change the
        // list being walked.
        val open = activities.toList()
        activities.clear()
        open.asReversed().forEach { if (!it.isFinishing) it.finish() }
    }

    /** Closes every activity, then ends the process. */
    fun exitApp() {
        finishAllActivities()
        // finish is asynchronous, so the process may end before those activities get onDestroy.
        Process.killProcess(Process.myPid())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Removing first keeps each activity in the list only once.
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // Skipped when the activity is already on top, avoiding a list copy; with [A, B] open,
        // resuming A gives [B, A].
        if (activities.lastOrNull() !== activity) {
            activities.remove(activity)
            activities.add(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
