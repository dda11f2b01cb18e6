/*
 * Drives the cover screen's consent dialog through AppRunner, which launches the app, hands back
 * each started activity from next() and clicks views by their text. The backend publishes a newer
 * release once for the whole class, so an agreement that goes on to the update check has something
 * to offer. Each test launches afresh and reads the stored consent from AppSettings.
 */
package com.garrovia.chat.login.ui.cover

import android.os.Process
import app.startup.AppSettings
import com.common.AppRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowProcess

/**
 * Consent on the cover: refusing leaves, agreeing stores it and goes on to the update check, and
 * a later launch asks no more.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Runs once before every test of the class, so the update check that follows an
            // agreement finds the 1.1.0 release and can show its 1.1.0版本 line.
            AppRunner.backend.publishVersion(2, "1.1.0", false, "新功能", ByteArray(16))
        }
    }

    private fun cover(): LoginCoverActivity {
        AppRunner.launch()
        return AppRunner.next() as LoginCoverActivity
    }

    @Test
    fun agreeStoresConsentAndOffersTheUpdate() {
        val cover = cover()
        AppRunner.click(cover, "同意")
        assertTrue(AppSettings.isAgreedToProtocol())
        // Waiting for the update button shows that control passed on to the update check; the next
        // lines then find the consent dialog gone.
        AppRunner.waitFor { AppRunner.findText(cover, "立即更新") }
        assertNotNull(AppRunner.findText(cover, "1.1.0版本"))
        assertNull(AppRunner.findText(cover, "不同意"))
    }

    @Test
    fun refuseLeavesTheAppWithoutConsent() {
        val cover = cover()
        AppRunner.click(cover, "不同意")
        assertFalse(AppSettings.isAgreedToProtocol())
        assertTrue(cover.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun agreedUserIsNotAskedAgain() {
        AppRunner.click(cover(), "同意")
        // A launch that is not a fresh install: the stored agreement has to carry over for the
        // second cover to show no 不同意 button.
        AppRunner.launch(freshInstall = false)
        val again = AppRunner.next() as LoginCoverActivity
        assertNull(AppRunner.findText(again, "不同意"))
    }
}
