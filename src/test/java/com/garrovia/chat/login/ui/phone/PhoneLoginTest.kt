package com.garrovia.chat.login.ui.phone

import android.Manifest
import app.binding.PhoneLoginBinding
import com.common.AppRunner
import com.garrovia.chat.login.ui.cover.LoginCoverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** L2/L3: from the cover (consent, protocol box) to the phone screen; no code without a number. */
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

    private fun PhoneLoginActivity.views() = binding as PhoneLoginBinding

    @Test
    fun emptyPhoneAsksForTheNumber() {
        val screen = phoneScreen()
        AppRunner.tap(screen.views().codeTv)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        assertNull(AppRunner.backend.smsCode(phone))
    }
}
