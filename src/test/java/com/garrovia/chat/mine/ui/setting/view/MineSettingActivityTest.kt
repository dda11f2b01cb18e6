/*
 * Opens each page of the settings screen and checks its effect on the screen and on the backend.
 * openSettings() signs in a woman unless it is given a main activity, and it asserts that the
 * settings screen opened. openFromSettings() clicks a row and returns the next activity. edit()
 * waits until an input with the given hint exists, which find() locates depth-first. Tests that
 * set up backend data sign in themselves and pass their main activity in, because that data needs
 * the uid.
 */
package com.garrovia.chat.mine.ui.setting.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.login.ui.cover.LoginCoverActivity
import com.garrovia.chat.mine.ui.about.view.AboutActivity
import com.garrovia.chat.mine.ui.black.view.BlackActivity
import com.garrovia.chat.mine.ui.cancelaccount.view.CancelAccountActivity
import com.garrovia.chat.mine.ui.certification.view.CertificationActivity
import com.garrovia.chat.mine.ui.certification.view.CompleteCertificationActivity
import com.garrovia.chat.mine.ui.effect.SettingsFaceunityActivity
import com.garrovia.chat.mine.ui.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The pages of the settings screen, reached from the Mine tab's 设置. */
@RunWith(RobolectricTestRunner::class)
class MineSettingActivityTest {
    private val uid get() = UserManager.instance.getUid()!!

    /** The settings screen that a signed-in woman opens from 我的 with 设置. */
    private fun openSettings(main: Activity = AppRunner.signIn(sex = 2)): Activity {
        AppRunner.click(main, "我的")
        AppRunner.click(main, "设置")
        return AppRunner.next().also { assertTrue(it is MineSettingActivity) }
    }

    /** The page that the settings row [row] opens. */
    private fun openFromSettings(row: String, settings: Activity = openSettings()): Activity {
        AppRunner.click(settings, row)
        return AppRunner.next()
    }

    /** The input field showing the hint [hint]. */
    private fun edit(activity: Activity, hint: String): EditText = AppRunner.waitFor { find(activity.window.decorView, hint) }

    private fun find(view: View, hint: String): EditText? {
        if (view is EditText && view.hint?.toString() == hint) return view
        // The first match in child order wins; the result is null when no EditText carries that
        // hint.
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), hint)?.let { return it }
        return null
    }

    @Test
    fun aboutShowsTheVersionAndFiveQuickTapsOpenTheBuildInfo() {
        val about = openFromSettings("关于我们") as AboutActivity
        // single() requires exactly one visible text ending in 版本.
        val version = AppRunner.visibleTexts(about).single { it.endsWith("版本") }
        repeat(5) {
            AppRunner.findText(about, version)!!.performClick()
            // Only 200 ms of looper time passes between taps, so the five clicks come close
            // together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        AppRunner.waitFor { AppRunner.visibleTexts(about).firstOrNull { it.contains("jenkinsInfo") } }
    }

    @Test
    fun blacklistShowsTheServerListAndRemovesAfterConfirm() {
        val main = AppRunner.signIn(sex = 2)
        val other = AppRunner.backend.addUser("黑名单甲", 1, "1990-01-01", "175", 0, 0, null, null, false)
        // The entry is made before the page opens, so the page shows it on its first load.
        AppRunner.backend.addToBlacklist(uid, other)
        val black = openFromSettings("黑名单", openSettings(main)) as BlackActivity
        AppRunner.waitFor { AppRunner.findText(black, "黑名单甲") }
        AppRunner.click(black, "移出")
        AppRunner.click(black, "移出黑名单")
        AppRunner.click(black, "确定")
        // waitFor needs a non-null value, so false becomes null until the row is gone.
        AppRunner.waitFor { (AppRunner.findText(black, "黑名单甲") == null).takeIf { it } }
        assertEquals(emptyList<String>(), AppRunner.backend.blacklistOf(uid))
    }

    @Test
    fun cancelAccountAfterTheNoticeEndsTheSession() {
        val cancel = openFromSettings("注销账号") as CancelAccountActivity
        // The notice shows the user's uid, so waiting for it means the page has loaded.
        AppRunner.waitFor { AppRunner.visibleTexts(cancel).firstOrNull { it.contains(uid) } }
        // Advances the looper by 31 seconds so that the page's delayed work has run before 确认注销 is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        AppRunner.click(cancel, "确认注销")
        AppRunner.click(cancel, "我知道了")
        // After cancelling, the backend holds no state for the uid and the next screen is the
        // login cover.
        assertNull(AppRunner.backend.mineState(uid))
        assertTrue(AppRunner.next() is LoginCoverActivity)
    }

    @Test
    fun realNameChecksTheIdNumberThenCertifiesAndShowsTheServerRecord() {
        val settings = openSettings()
        val form = openFromSettings("实名认证", settings) as CertificationActivity
        edit(form, "请输入真实姓名").setText("张三")
        edit(form, "请输入身份证号码").setText("110101199003071234")
        AppRunner.click(form, "提交认证")
        // The message is there at once, without waiting, so the form refuses this number itself.
        assertTrue(AppRunner.findText(form, "请输入正确的身份证号码") != null)
        edit(form, "请输入身份证号码").setText("110101199003071524")
        AppRunner.click(form, "提交认证")
        AppRunner.waitFor { form.isFinishing.takeIf { it } }
        assertEquals(2, AppRunner.backend.mineState(uid)["realStatus"].asInt)
        // Reopening the same row on the same settings screen now leads to the completed page,
        // which has to show the submitted name.
        val done = openFromSettings("实名认证", settings) as CompleteCertificationActivity
        AppRunner.waitFor { AppRunner.findText(done, "张三") }
    }

    @Test
    fun feedbackSendsTheText() {
        val feedback = openFromSettings("意见反馈") as FeedbackActivity
        edit(feedback, "请描述你遇到的问题或建议").setText("视频偶尔卡顿")
        AppRunner.click(feedback, "提交")
        // singleOrNull keeps waiting while the backend has no entry for the uid.
        AppRunner.waitFor { AppRunner.backend.feedbackOf(uid).singleOrNull() }
        assertTrue(AppRunner.backend.feedbackOf(uid).single().toString().contains("视频偶尔卡顿"))
    }

    @Test
    fun effectPageOpensAndItsIconTogglesTheEffectPanel() {
        val effect = openFromSettings("美颜设置") as SettingsFaceunityActivity
        val panel = effect.binding.faceUnityView
        val shown = panel.visibility == View.VISIBLE
        // Taps effectIv when it is visible and textureView otherwise; either tap must flip the
        // panel's visibility from its starting state.
        AppRunner.tap(effect.binding.effectIv.takeIf { it.visibility == View.VISIBLE } ?: effect.binding.textureView)
        assertTrue(shown != (panel.visibility == View.VISIBLE))
    }
}
