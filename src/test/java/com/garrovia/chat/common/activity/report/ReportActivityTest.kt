/*
 * Covers two report paths. In the first, a real-name-verified user sends a chat message, opens the
 * report screen from the chat menu, picks a reason, writes a description and selects the sent
 * message, and the backend records all of it. In the second, an unverified user opens the report
 * screen by route and submits, which ends in a toast and no report on the server.
 */
package com.garrovia.chat.common.activity.report

import android.view.View
import app.user.ChatLauncher
import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.im.view.MessageFragment
import com.garrovia.chat.im.view.P2PMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import router.ArouterNavigator

/** A report (/common/report) from the chat, with a reason, a description and picked messages (/im/report). */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    /** ARouter keeps the Application it started with; each test's Android makes a new one. */
    @Before
    fun routesStartFromThisTestsApp() {
        // Points ARouter's static context at this test's Application before any route is used.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, org.robolectric.RuntimeEnvironment.getApplication())
    }

    /**
     * The submit button is the title bar's right-hand text.
     */
    private fun submit(report: ReportActivity) = AppRunner.tap(report.binding.titleBar.tvRightMoreBar!!)

    @Test
    fun reportFromTheChatWithPickedMessagesReachesTheServer() {
        val main = AppRunner.signIn(sex = 1)
        val me = UserManager.instance.getUid()!!
        // Adds the peer directly on the backend; the returned uid is the report target.
        val peer = AppRunner.backend.addUser("小子", 2, "1998-01-01", "165", 0, 0, null, null, false)
        // Verified elsewhere (face verification); the mine tab reads the profile again.
        AppRunner.backend.setRealNameVerified(me, true)
        AppRunner.click(main, "我的")
        AppRunner.waitFor { UserManager.instance.isRealNameVerified().takeIf { it } }

        ChatLauncher.openChat(peer, null, "小子")
        val chat = AppRunner.next() as P2PMessageActivity
        val fragment = chat.supportFragmentManager.findFragmentByTag(MessageFragment.TAG) as MessageFragment
        // The input is enabled only once the chat is ready, so typing earlier could be lost.
        AppRunner.waitFor { fragment.binding.inputEdit.isEnabled.takeIf { it } }
        fragment.binding.inputEdit.setText("证据消息")
        AppRunner.tap(fragment.binding.sendIcon)
        AppRunner.waitFor { AppRunner.findText(chat, "证据消息") }
        AppRunner.tap(chat.binding.moreIcon)
        // The more icon opens a menu whose "举报" entry appears later. Its text is then clicked
        // through the nearest clickable ancestor.
        AppRunner.click(chat, AppRunner.waitFor { AppRunner.findText(chat, "举报") }.text.toString())

        val report = AppRunner.next() as ReportActivity
        AppRunner.click(report, AppRunner.waitFor { AppRunner.findText(report, "广告骚扰") }.text.toString())
        report.binding.contentEdit.setText("一直发广告")
        // The message-picking entry is waited for until it is visible.
        AppRunner.waitFor { report.binding.viewSelectIm.takeIf { it.visibility == View.VISIBLE } }
        AppRunner.tap(report.binding.viewSelectIm)
        val picker = AppRunner.next()
        val row = AppRunner.waitFor { AppRunner.findText(picker, "我：证据消息") }
        // The message row's listener sits two levels above its text.
        AppRunner.tap(row.parent.parent as View)
        AppRunner.click(picker, "完成")
        submit(report)
        // Other tests share the backend, so only a report from this user is taken.
        val sent = AppRunner.waitFor { AppRunner.backend.reports().firstOrNull { it.fromUid == me } }
        assertEquals(peer, sent.body["targetUid"].asString)
        assertEquals("广告骚扰", sent.body["reason"].asString)
        assertEquals("一直发广告", sent.body["content"].asString)
        // The picked message's text only has to appear somewhere in the request body.
        assertTrue(sent.body.toString().contains("证据消息"))
    }

    @Test
    fun reportWithoutRealNameIsRefused() {
        AppRunner.signIn(sex = 1)
        val peer = AppRunner.backend.addUser("小丑", 2, "1998-01-01", "165", 0, 0, null, null, false)
        ArouterNavigator.navigate("/common/report", peer)
        val report = AppRunner.next() as ReportActivity
        AppRunner.click(report, AppRunner.waitFor { AppRunner.findText(report, "诈骗") }.text.toString())
        report.binding.contentEdit.setText("骗钱")
        submit(report)
        // The refusal shows as a toast, and the backend must hold no report for this peer.
        assertEquals("完成实名认证后可进行举报", ShadowToast.getTextOfLatestToast())
        assertTrue(AppRunner.backend.reports().none { it.body["targetUid"].asString == peer })
    }
}
