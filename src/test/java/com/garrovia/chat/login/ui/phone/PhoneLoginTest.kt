/*
 * Exercises the phone login screen against the in-process backend. phoneScreen() goes from a fresh
 * launch through consent and the ticked protocol box to PhoneLoginActivity, sendCode() types a
 * number and waits for the countdown, and registered() creates an earlier user straight through
 * the API. Entering the code is enough to submit it. The tests then read the toast, the next
 * activity, the stored LOGIN_TOKEN and the uid that the backend maps to that token.
 */
package com.garrovia.chat.login.ui.phone

import android.Manifest
import app.binding.PhoneLoginBinding
import app.ui.MmkvStore
import com.common.AppRunner
import com.garrovia.chat.home.ui.main.MainActivity
import com.garrovia.chat.login.ui.cover.LoginCoverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The phone login and its rules: from the cover (consent, protocol box) to the phone screen; the
 * code the server sent logs a known user in to the main screen; a wrong code, an empty number and a
 * punished account each stop there.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    private val phone = "13912345678"

    private fun phoneScreen(): PhoneLoginActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        AppRunner.backend
        AppRunner.launch()
        val cover = AppRunner.next() as LoginCoverActivity
        AppRunner.click(cover, "同意")
        cover.binding.protocolCheckBox.isChecked = true
        AppRunner.click(cover, "手机号登录")
        return AppRunner.next() as PhoneLoginActivity
    }

    /**
     * The binding is cast to PhoneLoginBinding to reach its views.
     */
    private fun PhoneLoginActivity.views() = binding as PhoneLoginBinding

    /** Enters [number] with the agreement ticked, taps send code and waits for the server's countdown. */
    private fun PhoneLoginActivity.sendCode(number: String): PhoneLoginBinding {
        val views = views()
        views.agreeProtocolCb.isChecked = true
        views.phoneEdit.setText(number)
        AppRunner.tap(views.codeTv)
        // A label ending in "s" is taken as the running countdown, which begins once the server
        // has answered, so smsCode() has the code after this.
        AppRunner.waitFor { views.codeTv.text.takeIf { it.endsWith("s") } }
        return views
    }

    /** A user who registered with [number] earlier (code login and first profile on the backend); its uid. */
    private fun registered(number: String): String {
        // Bypasses the screens: it sends a code with type 1, logs in with that code and posts a
        // first profile with the returned token, so the number belongs to a known user before the
        // UI sees it.
        AppRunner.api("/code/sendCode", """{"phone":"$number","type":1}""")
        val login = AppRunner.api("/customer/phonelogin", """{"account":"$number","code":"${AppRunner.backend.smsCode(number)}"}""")
        // The token from the login response is passed as the third argument to authorize the
        // profile call.
        AppRunner.api("/user/editForNewUser", """{"nickname":"老用户$number","sex":1}""", login["token"].asString)
        return login["uid"].asString
    }

    @Test
    fun emptyPhoneAsksForTheNumber() {
        val screen = phoneScreen()
        AppRunner.tap(screen.views().codeTv)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        // No request reached the backend, so it holds no code for the default number.
        assertNull(AppRunner.backend.smsCode(phone))
    }

    @Test
    fun knownUserLogsInWithTheSentCode() {
        val uid = registered("13912340001")
        val views = phoneScreen().sendCode("13912340001")
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        views.codeEdit.setText(AppRunner.backend.smsCode("13912340001"))
        assertTrue(AppRunner.next() is MainActivity)
        // The token saved under LOGIN_TOKEN must map on the backend to the uid registered earlier,
        // so the session belongs to that user.
        assertEquals(uid, AppRunner.backend.uidOfToken(MmkvStore.getString2("LOGIN_TOKEN", "")))
    }

    @Test
    fun wrongCodeShowsTheRefusal() {
        val views = phoneScreen().sendCode(phone)
        // Picks a value that differs from the real code whatever that code is, so the test never
        // passes by chance.
        val wrong = if (AppRunner.backend.smsCode(phone) == "000000") "111111" else "000000"
        views.codeEdit.setText(wrong)
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "验证码错误" } }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun punishedAccountGetsItsDialogAndNoSession() {
        // The account is marked as punished on the backend before the login through the UI.
        AppRunner.backend.setPunished(registered("13912340002"), true)
        val screen = phoneScreen()
        screen.sendCode("13912340002").codeEdit.setText(AppRunner.backend.smsCode("13912340002"))
        AppRunner.waitFor { AppRunner.findText(screen, "违规处罚") }
        // An empty LOGIN_TOKEN shows that no session was stored.
        assertEquals("", MmkvStore.getString2("LOGIN_TOKEN", ""))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
