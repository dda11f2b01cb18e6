/*
 * Robolectric tests of the app's online notices as the backend records them: 0 when the app is in
 * front, 1 when it goes to the back. The second test drives the activity lifecycle by hand through
 * Instrumentation. It reads AppActivityManager's private list of activities by reflection and
 * stops every open screen, then brings the main screen back. It then checks that the backend's
 * list grows in the order 0, 1, 0.
 */
package home.vm

import android.app.Activity
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import app.user.AppActivityManager
import app.user.UserManager
import com.common.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * After login the main screen's socket connects to the backend, which hears the app is in front;
 * the app going to the back and coming to the front again are told too.
 */
@RunWith(RobolectricTestRunner::class)
class SocketTest {
    @Test
    fun afterLoginTheSocketConnectsAndTellsTheServerTheAppIsInFront() {
        AppRunner.signIn()
        val uid = UserManager.instance.getUid()!!
        // The notice goes out a moment after the connection (the app's clock moves on here).
        AppRunner.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            AppRunner.backend.onlineNotices(uid).takeIf { it.isNotEmpty() }
        }
        // Exactly one notice must be recorded: the in-front notice sent after connecting.
        assertEquals(listOf(0), AppRunner.backend.onlineNotices(uid))
    }

    @Test
    fun goingToTheBackAndComingToTheFrontAreEachToldToTheServer() {
        val main = AppRunner.signIn()
        val uid = UserManager.instance.getUid()!!
        waitForNotices(uid, listOf(0))
        // Home pressed: every screen of this app stops (here the splash and the cover were never
        // stopped when the next one opened).
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // The private field activities is read by name, so renaming it in AppActivityManager
        // breaks this test when it runs, not when it compiles.
        @Suppress("UNCHECKED_CAST")
        val open = AppActivityManager::class.java.getDeclaredField("activities").apply { isAccessible = true }
            .get(AppActivityManager.instance) as List<Activity>
        // Only activities of the current application are paused and stopped; any the list holds
        // from another application instance are left out.
        open.filter { it.application === RuntimeEnvironment.getApplication() }.forEach {
            instrumentation.callActivityOnPause(it)
            instrumentation.callActivityOnStop(it)
        }
        waitForNotices(uid, listOf(0, 1))
        // Restart, start and resume follow the order in which the main screen comes back to the
        // front.
        instrumentation.callActivityOnRestart(main)
        instrumentation.callActivityOnStart(main)
        instrumentation.callActivityOnResume(main)
        waitForNotices(uid, listOf(0, 1, 0))
    }

    /** Waits (the app's clock moving on) until the server has heard exactly [notices] from uid's app. */
    private fun waitForNotices(uid: String, notices: List<Int>) {
        AppRunner.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The whole list is compared, so a missing or extra notice keeps the block giving
            // null.
            AppRunner.backend.onlineNotices(uid).takeIf { it == notices }
        }
    }
}
