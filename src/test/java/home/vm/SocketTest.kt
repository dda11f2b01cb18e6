package home.vm

import android.os.Looper
import app.user.UserManager
import com.common.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** S4: after login the main screen's socket connects to the backend, which hears the app is in front. */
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
        assertEquals(listOf(0), AppRunner.backend.onlineNotices(uid))
    }
}
