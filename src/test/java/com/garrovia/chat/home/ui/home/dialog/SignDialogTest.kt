/*
 * Drives the daily sign-in popup through the real screens under Robolectric, against AppRunner's
 * backend. A helper opens the popup and waits for today's record. One test taps the sign button
 * and checks the success text and the diamond count the backend holds. The other checks the
 * account in over HTTP first, so the app's own tap meets the server's refusal.
 */
package com.garrovia.chat.home.ui.home.dialog

import android.app.Activity
import app.ui.MmkvStore
import app.user.UserManager
import com.common.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import res.R as AppR

/** The daily sign-in popup from the home tab's sign widget. */
@RunWith(RobolectricTestRunner::class)
class SignDialogTest {
    /** Taps the sign widget and waits for the popup to show today's record (its button's action set). */
    private fun openSignDialog(main: Activity) {
        AppRunner.tap(main.findViewById(AppR.id.llWidgetSign))
        AppRunner.waitFor(30_000) { AppRunner.findText(main, "立即签到")?.tag }
    }

    @Test
    fun signingInShowsItsSuccessAndTheReward() {
        val main = AppRunner.signIn(sex = 1)
        openSignDialog(main)
        AppRunner.click(main, "立即签到")
        AppRunner.waitFor { AppRunner.findText(main, "签到成功") }
        assertEquals(10L, AppRunner.backend.diamonds(UserManager.instance.getUid()))
    }

    @Test
    fun aSecondSignInTheSameDayIsRefusedWithTheServersMessage() {
        val main = AppRunner.signIn(sex = 1)
        openSignDialog(main)
        // Meanwhile the same account signs in elsewhere (another device).
        val c = URL(AppRunner.backend.baseUrl() + "/v2/checkin/exec").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + MmkvStore.getString2("LOGIN_TOKEN", ""))
        c.inputStream.close()
        AppRunner.click(main, "立即签到")
        assertEquals("今日已签到，明天再来吧", AppRunner.waitFor { ShadowToast.getTextOfLatestToast() })
    }
}
