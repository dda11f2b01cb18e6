/*
 * Signs in, relaunches without wiping storage and expects the main screen. It then logs out from
 * settings, checks that the credentials are gone, and expects the cover after one more relaunch.
 */
package app.user

import com.common.AppRunner
import com.garrovia.chat.home.ui.main.MainActivity
import com.garrovia.chat.login.ui.cover.LoginCoverActivity
import com.garrovia.chat.mine.ui.setting.view.MineSettingActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A stored session skips the cover on the next start; logout from the settings clears it and returns to the cover. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun storedSessionSkipsTheCoverUntilLogout() {
        AppRunner.signIn()
        // With `freshInstall = false` the MMKV stores survive, as they would when the app is
        // restarted on a phone.
        AppRunner.launch(freshInstall = false)
        assertTrue(AppRunner.next() is MainActivity)
        Router.navigate("/mine/setting")
        val settings = AppRunner.next() as MineSettingActivity
        AppRunner.click(settings, "退出登录")
        assertTrue(AppRunner.next() is LoginCoverActivity)
        // Leaving for the cover is not enough: the stored credentials must be cleared, which the
        // final relaunch confirms.
        assertFalse(LoginManager.hasLoginCredentials())
        AppRunner.launch(freshInstall = false)
        assertTrue(AppRunner.next() is LoginCoverActivity)
    }
}
