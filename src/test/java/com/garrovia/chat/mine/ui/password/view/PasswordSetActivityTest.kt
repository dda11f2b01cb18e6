/*
 * Signs in, takes the account's own phone number from UserManager and goes 我的 → 设置 → 设置登录密码
 * through the verify and code screens to the password form. A mismatched pair must show its
 * message and leave the backend's password unchanged. The matching pair then closes the form, and
 * the backend accepts the new password.
 */
package com.garrovia.chat.mine.ui.password.view

import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.login.ui.verify.PhoneCodeActivity
import com.garrovia.chat.login.ui.verify.PhoneVerifyActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 设置 → 设置登录密码: the phone's code, then the password twice. */
@RunWith(RobolectricTestRunner::class)
class PasswordSetActivityTest {
    private val uid get() = UserManager.instance.getUid()!!

    @Test
    fun passwordsMustMatchThenTheServerKeepsTheNewOne() {
        val main = AppRunner.signIn(sex = 2)
        val phone = UserManager.instance.userInfo!!.phone!!
        AppRunner.click(main, "我的")
        AppRunner.click(main, "设置")
        AppRunner.click(AppRunner.next(), "设置登录密码")
        val verify = AppRunner.next() as PhoneVerifyActivity
        verify.binding.phoneEdit.setText(phone)
        AppRunner.tap(verify.binding.loginButton)
        val codeScreen = AppRunner.next() as PhoneCodeActivity
        val code = AppRunner.backend.smsCode(phone)
        // Each character of the backend's code goes into its own box, code1 to code6; once all six
        // are filled, the next activity is the form.
        with(codeScreen.binding) { listOf(code1, code2, code3, code4, code5, code6) }
            .forEachIndexed { i, box -> box.setText(code[i].toString()) }

        val form = AppRunner.next() as PasswordSetActivity
        form.binding.passwordEdit.setText("abc12345")
        // Differs from the first entry only in its last character.
        form.binding.passwordConfirmEdit.setText("abc12346")
        AppRunner.tap(form.binding.submitButton)
        assertTrue(AppRunner.findText(form, "两次输入的密码不一致") != null)
        assertFalse(AppRunner.backend.checkPassword(uid, "abc12345"))

        form.binding.passwordConfirmEdit.setText("abc12345")
        AppRunner.tap(form.binding.submitButton)
        AppRunner.waitFor { form.isFinishing.takeIf { it } }
        assertTrue(AppRunner.backend.checkPassword(uid, "abc12345"))
    }
}
