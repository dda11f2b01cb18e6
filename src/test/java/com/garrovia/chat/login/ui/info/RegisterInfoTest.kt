/*
 * Takes a phone number the backend has never seen through consent, the cover, the phone screen and
 * the backend's SMS code until the info screen opens, then fills in the profile or leaves part of
 * it out. Each test uses its own number so that each is a new user on the backend. The success
 * path checks that nickname, sex and birthday reached UserManager once the main screen opens; the
 * failing path checks that no activity starts.
 */
package com.garrovia.chat.login.ui.info

import android.Manifest
import app.binding.PhoneLoginBinding
import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.home.ui.main.MainActivity
import com.garrovia.chat.login.ui.cover.LoginCoverActivity
import com.garrovia.chat.login.ui.phone.PhoneLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A new user's first code login leads to the info screen; its profile goes to the server, then on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class RegisterInfoTest {

    /** A fresh install, consent, the phone screen and the SMS code of a new [phone]: the info screen. */
    private fun infoScreen(phone: String): RegisterInfoActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        AppRunner.backend
        AppRunner.launch()
        val cover = AppRunner.next() as LoginCoverActivity
        AppRunner.click(cover, "同意")
        // The cover's protocol box is ticked directly, so the phone login button goes on instead
        // of asking first.
        cover.binding.protocolCheckBox.isChecked = true
        AppRunner.click(cover, "手机号登录")
        val views = (AppRunner.next() as PhoneLoginActivity).binding as PhoneLoginBinding
        views.agreeProtocolCb.isChecked = true
        views.phoneEdit.setText(phone)
        AppRunner.tap(views.codeTv)
        // waitFor repeats until the backend holds a code for this number, which it has once the
        // send-code request arrives.
        val code = AppRunner.waitFor { AppRunner.backend.smsCode(phone) }
        // Entering the code is enough and no submit tap follows; the next activity is the info
        // screen.
        views.codeEdit.setText(code)
        return AppRunner.next() as RegisterInfoActivity
    }

    @Test
    fun newUserFillsInTheProfileAndReachesMain() {
        val info = infoScreen("13912350001")
        // The screen fills in the nickname field itself; the test waits until that field is
        // non-blank and keeps the value to compare with the saved profile.
        val nickname = AppRunner.waitFor { info.binding.etNickname.text?.toString()?.ifBlank { null } }
        AppRunner.click(info, "女生")
        AppRunner.tap(info.binding.tvBirthday)
        AppRunner.click(info, "确定")
        val birthday = info.binding.tvBirthday.text.toString()
        AppRunner.click(info, "进入")
        assertTrue(AppRunner.next() is MainActivity)
        val me = UserManager.instance.userInfo!!
        assertEquals(nickname, me.nickname)
        // The 女生 choice must arrive in the profile as sex 2.
        assertEquals(2, me.sex)
        assertEquals(birthday, me.birthday)
    }

    @Test
    fun noSexChosenShowsTheRefusal() {
        val info = infoScreen("13912350002")
        AppRunner.waitFor { info.binding.etNickname.text?.toString()?.ifBlank { null } }
        AppRunner.click(info, "进入")
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "请选择性别" } }
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity == null)
    }
}
