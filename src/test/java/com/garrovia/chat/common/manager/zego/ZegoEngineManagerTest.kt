/*
 * Sends bridge action 7 straight to a JsBridge built on a new WebView, as the page's script would.
 * It then checks that the engine's log-upload count rises by exactly one and that the success
 * toast appears.
 */
package com.garrovia.chat.common.manager.zego

import android.os.Looper
import com.tencent.smtt.sdk.WebView
import app.webbridge.JsBridge
import com.common.AppRunner
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The web page's problem report (bridge action 7) uploads the RTC engine's logs. */
@RunWith(RobolectricTestRunner::class)
class ZegoEngineManagerTest {
    @Test
    fun theWebPagesProblemReportUploadsTheCallLogs() {
        val main = AppRunner.signIn()
        // The count is taken after signIn, so uploads made during sign-in don't affect the check.
        val before = ZegoExpressEngine.logUploads()
        JsBridge(WebView(main)).dealMessage("""{"action":7}""") // as the H5 page calls window.android
        // Idling the main looper runs the work the bridge posted before the count is read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, ZegoExpressEngine.logUploads())
        assertEquals("异常反馈成功", ShadowToast.getTextOfLatestToast())
    }
}
