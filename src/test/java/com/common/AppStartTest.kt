/*
 * Launches a fresh install and expects SplashActivity first and the login cover next. It prints
 * the cover's visible texts, saves a picture of it, and checks the phone-login entry, the consent
 * button and that the protocol is not yet agreed.
 */
package com.common

import app.startup.AppSettings
import com.garrovia.chat.login.ui.cover.LoginCoverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: App, then the launcher (SplashActivity), the service check on the backend, SDK setup,
 * and with no login stored, the login cover with its consent dialog. Prints what the screen shows
 * and saves it as target/screen.png (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Reading `backend` starts the server and sets the base URL property before any app
            // code in this class runs.
            AppRunner.backend
        }
    }

    @Test
    fun startReachesLoginCoverWithConsentDialog() {
        val splash = AppRunner.launch()
        assertTrue(splash is SplashActivity)
        val cover = AppRunner.next()
        assertTrue(cover is LoginCoverActivity)
        val texts = AppRunner.visibleTexts(cover)
        println("Screen: " + texts.joinToString(" | "))
        // NATIVE graphics mode makes drawing produce real pixels, so the saved PNG shows the
        // screen.
        AppRunner.savePng(cover, File("target/screen.png"))
        assertTrue(texts.contains("手机号登录"))
        assertTrue(AppRunner.findText(cover, "同意") != null)
        // The consent dialog is shown but not clicked, so the stored agreement is still false.
        assertEquals(false, AppSettings.isAgreedToProtocol())
    }
}
