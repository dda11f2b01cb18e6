/*
 * Each test signs in, reaches the web container either from a screen of the app or by opening a
 * URL, and checks which URL the container's WebView last loaded. The helpers work as a chain:
 * loadedUrl reads that URL, and press fetches the served document and finds the current route's
 * button in it. It then runs the button's action on the JsBridge bound under "android". After an
 * action, AppRunner.next() gives the activity it started, so each check of one step rests on the
 * step before it.
 */
package com.garrovia.chat.common.activity.web

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.platform.app.InstrumentationRegistry
import app.startup.UidEncoder
import app.webbridge.JsBridge
import com.common.AppRunner
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.smtt.sdk.WebChromeClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The web container (/common/webTranslucent) shows the H5 page that the backend replacement
 * serves, and the buttons of that page reach their JsBridge action. Robolectric runs no page
 * script, so a button is pressed as the page's script presses it: its message (from the served
 * document) goes to window.android.dealMessage.
 */
@RunWith(RobolectricTestRunner::class)
class WebContainerTest {

    @Test
    fun mineInviteEntryOpensTheServedPageAndItsRulesButtonOpensTheNextPage() {
        val main = AppRunner.signIn(sex = 1)
        AppRunner.click(main, "我的")
        // findText returns the label's own view, which may not take clicks; clickable() climbs to
        // the ancestor that handles the tap.
        AppRunner.tap(clickable(AppRunner.waitFor { AppRunner.findText(main, "邀请好友") }))
        val web = AppRunner.next() as WebTranslucentActivity
        val url = loadedUrl(web)
        // The invite page must be opened with a token query appended; the message argument prints
        // the real URL when the prefix check fails.
        assertTrue(url, url.startsWith(UidEncoder.getInviteUrl() + "?token="))

        // The rules button must start a second web container, which the next line casts to.
        press(web, "邀请规则")
        val rules = AppRunner.next() as WebTranslucentActivity
        assertTrue(loadedUrl(rules), loadedUrl(rules).startsWith(UidEncoder.getInviteRulesUrl()))
    }

    @Test
    fun taskPageRouteButtonOpensTheRouteAndBackCloses() {
        val main = AppRunner.signIn(sex = 1)
        app.user.Router.open(UidEncoder.getTaskUrl())
        val web = AppRunner.next() as WebTranslucentActivity
        press(web, "完善资料")
        assertTrue(AppRunner.next() is com.garrovia.chat.mine.ui.edit.view.UserEditActivity)
        // onBack is the call the page makes to close itself; the lambda stays null until
        // isFinishing turns true, so waitFor keeps polling.
        bridge(web).onBack()
        AppRunner.waitFor { web.isFinishing.takeIf { it } }
        assertTrue(!main.isFinishing)
    }

    @Test
    fun reportButtonOpensTheReportScreenAndUnknownActionsDoNothing() {
        AppRunner.signIn(sex = 2)
        app.user.AppNavigator.openWebPage(UidEncoder.getReportRecordUrl())
        val web = AppRunner.next() as WebTranslucentActivity
        // An action number the bridge has no case for must start nothing; waitFor with a condition
        // already true is used throughout as a settle step before a check.
        bridge(web).dealMessage("""{"action":13}""")
        AppRunner.waitFor { true }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        press(web, "我要举报")
        assertEquals("com.garrovia.chat.common.activity.report.ReportActivity", AppRunner.next().javaClass.name)
    }

    @Test
    fun helpCenterCustomerServiceCallOpensTheKefuPageForThisUser() {
        val main = AppRunner.signIn(sex = 1)
        AppRunner.click(main, "我的")
        AppRunner.tap(clickable(AppRunner.waitFor { AppRunner.findText(main, "帮助中心") }))
        val help = AppRunner.next() as WebTranslucentActivity
        // The number is read before the press so the check can require it as numid in the service
        // URL.
        val ttno = AppRunner.waitFor { app.user.UserManager.instance.userInfo?.ttno }
        press(help, "联系客服")
        val kefu = loadedUrl(AppRunner.next())
        // The expected prefix ends with "&", so the page must put numid first and add further
        // query parameters after it.
        assertTrue(kefu, kefu.startsWith(app.config.CallManager.getBaseUrl() + "#/nav/kefu?numid=$ttno&"))
    }

    @Test
    fun renewVipGoesToTheRechargePageUnlessNativePayThenToBuyVipDialog() {
        AppRunner.signIn(sex = 1)
        app.user.AppNavigator.openWebPage(UidEncoder.getVipRechargeUrl())
        val web = AppRunner.next() as WebTranslucentActivity
        // With native pay off, the button opens the recharge URL as the INFO_KEY extra; with it
        // on, the same button opens BuyVipDialog inside this window.
        AppRunner.backend.setNativePay(0)
        press(web, "开通/续费VIP")
        assertEquals(UidEncoder.getRechargeUrl(), AppRunner.next().intent.getStringExtra("INFO_KEY"))
        AppRunner.backend.setNativePay(1)
        press(web, "开通/续费VIP")
        // This is a depth-first search of the view tree that returns the first BuyVipDialog or
        // null, so the wait below polls until the dialog is attached.
        fun dialog(v: View): View? = if (v is com.garrovia.chat.common.dialog.BuyVipDialog) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { dialog(g.getChildAt(it)) } }
        AppRunner.waitFor { dialog(web.window.decorView) }
    }

    @Test
    fun returningFromThePagesFileChooserKeepsThePageAndALaterReturnReloadsIt() {
        AppRunner.signIn(sex = 1)
        app.user.AppNavigator.openWebPage(UidEncoder.getTaskUrl())
        val web = AppRunner.next() as WebTranslucentActivity
        val page = shadowOf(AppRunner.webView(web))
        // This calls the container's file chooser as the page's file input would, with a null
        // value callback and image types.
        web.chooserCallback(null, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent(): Intent? = null
        })
        AppRunner.waitFor { shadowOf(web).nextStartedActivityForResult } // the gallery
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // The first pause and resume stand for coming back from the chooser and must not reload;
        // the second pair is an ordinary return and must evaluate doReloadData.
        instrumentation.callActivityOnPause(web)
        instrumentation.callActivityOnResume(web)
        AppRunner.waitFor { true }
        assertNotEquals("javascript:doReloadData()", page.lastEvaluatedJavascript)
        instrumentation.callActivityOnPause(web)
        instrumentation.callActivityOnResume(web)
        AppRunner.waitFor { true }
        assertEquals("javascript:doReloadData()", page.lastEvaluatedJavascript)
    }

    private fun clickable(view: View): View {
        var v: View = view
        // If no view up to the root is clickable, the topmost view is returned.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        return v
    }

    private fun loadedUrl(activity: Activity): String = shadowOf(AppRunner.webView(activity)).lastLoadedUrl

    /**
     * The bridge is the object registered under "android", the same one the page's script calls.
     */
    private fun bridge(activity: Activity) = shadowOf(AppRunner.webView(activity)).getJavascriptInterface("android") as JsBridge

    /** Presses the served page's button [label] as its script does (dealMessage(message) or the named call). */
    private fun press(activity: Activity, label: String) {
        val url = loadedUrl(activity)
        val html = URL(url.substringBefore('#')).readText()
        // The served document holds a "var PAGES = {...};" literal ended by a newline; its JSON
        // maps each route to its buttons.
        val pages = JsonParser.parseString(html.substringAfter("var PAGES = ").substringBefore(";\n")).asJsonObject
        val route = url.substringAfter('#').removePrefix("/").substringBefore('?')
        // first throws when no button has that label, so a wrong label fails the test at once.
        val button = pages[route].asJsonObject["buttons"].asJsonArray.map { it.asJsonObject }
            .first { it["label"].asString == label }
        val bridge = bridge(activity)
        // "call" names a bridge method with no arguments, invoked by reflection; otherwise the
        // button's message object goes to dealMessage as a JSON string.
        if (button.has("call")) bridge.javaClass.getMethod(button["call"].asString).invoke(bridge)
        else bridge.dealMessage((button["message"] as JsonObject).toString())
        AppRunner.waitFor { true }
    }
}
