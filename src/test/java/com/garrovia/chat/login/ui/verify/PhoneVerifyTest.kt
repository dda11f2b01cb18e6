package com.garrovia.chat.login.ui.verify

import app.user.Router
import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.mine.ui.setting.view.MineSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * L5: a signed-in user verifies the account's phone from the settings (password row): the verify
 * screen sends the code, the code screen checks it and both close; another phone is refused inline.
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
    fun ownPhoneIsVerifiedWithTheSentCode() {
        val verify = verifyScreen()
        val phone = UserManager.instance.userInfo!!.phone!!
        verify.binding.phoneEdit.setText(phone)
        AppRunner.tap(verify.binding.loginButton)
        val codeScreen = AppRunner.next() as PhoneCodeActivity
        assertEquals(phone, codeScreen.binding.phoneTv.text.toString())
        val code = AppRunner.backend.smsCode(phone)!!
        val boxes = codeScreen.binding.run { listOf(code1, code2, code3, code4, code5, code6) }
        boxes.forEachIndexed { i, box -> box.setText(code[i].toString()) }
        AppRunner.waitFor { codeScreen.isFinishing.takeIf { it } }
        assertTrue(verify.isFinishing)
        assertNull(AppRunner.backend.smsCode(phone))
    }

    @Test
    fun anotherPhoneIsRefusedOnTheScreen() {
        val verify = verifyScreen()
        verify.binding.phoneEdit.setText("13700000000")
        AppRunner.tap(verify.binding.loginButton)
        AppRunner.waitFor { verify.binding.errorTv.text.toString().ifBlank { null } }
        assertEquals("手机号与账号绑定的手机号不一致", verify.binding.errorTv.text.toString())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
