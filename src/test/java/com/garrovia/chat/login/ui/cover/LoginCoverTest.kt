/*
 * Runs the app under Robolectric through AppRunner and checks that the WeChat button only toasts
 * when WeChat is absent, and that a config await in a cancelled scope returns null.
 */
package com.garrovia.chat.login.ui.cover

import android.Manifest
import app.user.CommonConfigManager
import com.common.AppRunner
import com.garrovia.chat.common.net.entity.AppConfigBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The WeChat button with the protocol box unticked asks first; with WeChat absent it says so and stays.
 * Awaiting the app config ends with an answer: none where it can't be had.
 */
@RunWith(RobolectricTestRunner::class)
class LoginCoverTest {
    @Test
    fun wechatWithoutWeChatInstalledAsksToInstallIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        AppRunner.backend
        AppRunner.launch()
        // The cast fails the test if the first screen is not the login cover.
        val cover = AppRunner.next() as LoginCoverActivity
        AppRunner.click(cover, "同意")
        AppRunner.tap(cover.binding.wechatLoginBtn)
        AppRunner.click(cover, "确认")
        // The lambda yields null until the latest toast is exactly that text, so other toasts do
        // not end the wait.
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "请先安装微信" } }
        // No started activity means the button opened nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun theAppConfigAwaitedInAnEndedScopeAnswersNoneInsteadOfWaitingForever() {
        AppRunner.backend
        AppRunner.launch()
        // The job is cancelled before the scope is built, so awaitAppConfig only sees an ended
        // scope.
        val ended = CoroutineScope(Job().apply { cancel() })
        val answer = Executors.newSingleThreadExecutor().submit<AppConfigBean?> {
            runBlocking { CommonConfigManager.awaitAppConfig(ended, isRefresh = true) }
        }
        // A hang fails with a TimeoutException after ten seconds instead of blocking the suite.
        assertNull(answer.get(10, TimeUnit.SECONDS))
    }
}
