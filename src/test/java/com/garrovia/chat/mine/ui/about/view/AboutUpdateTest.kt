/*
 * Publishes version 1.1.0 on the backend, signs in, opens the about screen by its route and taps
 * the update check. The dialog's 立即更新 button and its 1.1.0版本 line show that the newer version is
 * offered.
 */
package com.garrovia.chat.mine.ui.about.view

import app.user.Router
import com.common.AppRunner
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A signed-in user's update check offers the backend's newer version. */
@RunWith(RobolectricTestRunner::class)
class AboutUpdateTest {
    @Test
    fun checkForUpdateOffersTheNewerVersion() {
        // Published before sign-in so that the check finds it.
        AppRunner.backend.publishVersion(2, "1.1.0", false, "新功能", ByteArray(16))
        AppRunner.signIn()
        Router.navigate("/mine/about")
        val about = AppRunner.next() as AboutActivity
        AppRunner.tap(about.binding.checkUpdateView)
        AppRunner.waitFor { AppRunner.findText(about, "立即更新") }
        assertNotNull(AppRunner.findText(about, "1.1.0版本"))
    }
}
