/*
 * Signs in, opens the settings screen by its route and taps the password row to reach
 * PhoneVerifyActivity, then submits a number that differs from the account's. The refusal has to
 * appear in the screen's errorTv rather than in a toast, and no further activity may start.
 */
package com.garrovia.chat.login.ui.verify

import app.user.Router
import com.common.AppRunner
import com.garrovia.chat.mine.ui.setting.view.MineSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The verify screen of the settings' password row refuses a phone that is not the account's, on
 * the screen (the account's own phone goes on to the code and the password page: PasswordSetActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
class PhoneVerifyTest {

    private fun verifyScreen(): PhoneVerifyActivity {
        AppRunner.signIn()
        Router.navigate("/mine/setting")
        val settings = AppRunner.next() as MineSettingActivity
        AppRunner.tap(settings.binding.itemPassword)
        return AppRunner.next() as PhoneVerifyActivity
    }

    @Test
    fun anotherPhoneIsRefusedOnTheScreen() {
        val verify = verifyScreen()
        // A number other than the phone of the signed-in account.
        verify.binding.phoneEdit.setText("13700000000")
        AppRunner.tap(verify.binding.loginButton)
        // errorTv starts blank, and waitFor returns once it has been filled.
        AppRunner.waitFor { verify.binding.errorTv.text.toString().ifBlank { null } }
        assertEquals("手机号与账号绑定的手机号不一致", verify.binding.errorTv.text.toString())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
