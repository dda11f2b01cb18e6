/*
 * Tests ShareDialog as opened from the invite web page. invitePage signs in and opens the invite
 * URL in the app's web screen. press then fires one of the page's buttons through the JsBridge the
 * page registers as android, and the test picks a target in the dialog. ShareAction.lastShared
 * reports the platform and media of the last share. Without the WeChat package installed, only the
 * copy link option is offered.
 */
package com.garrovia.chat.common.dialog

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.startup.UidEncoder
import app.user.AppNavigator
import app.webbridge.JsBridge
import com.common.AppRunner
import com.google.gson.JsonParser
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The invite page's share buttons (bridge actions 2 and 1) show ShareDialog; a platform shares
 * through the share stand-in, copy link puts the link on the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {

    @Test
    fun inviteLinkSharesToWeChatWhenInstalled() {
        // Must run before the dialog is shown, because which platforms the dialog lists depends on
        // what is installed.
        installWeChat()
        val web = invitePage()
        press(web, "分享链接")
        AppRunner.click(web, "微信")
        val share = ShareAction.lastShared()!!
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform)
        // The shared link is the same invite URL the page was opened with.
        assertEquals(UidEncoder.getInviteUrl(), (share.media as UMWeb).url)
        assertEquals("邀请你一起来聊天", (share.media as UMWeb).title)
    }

    @Test
    fun posterSharesToMomentsAsAnImage() {
        installWeChat()
        val web = invitePage()
        press(web, "分享海报")
        // Only the poster variant of the dialog offers 保存图片.
        assertTrue(AppRunner.visibleTexts(web).contains("保存图片"))
        AppRunner.click(web, "朋友圈")
        val share = ShareAction.lastShared()!!
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.platform)
        // The poster is shared as an image, not as a web link.
        assertTrue(share.media is UMImage)
    }

    @Test
    fun withoutWeChatOnlyCopyLinkIsOfferedAndItFillsTheClipboard() {
        val web = invitePage()
        press(web, "分享链接")
        // findText returns null when no visible view shows the text.
        assertNull(AppRunner.findText(web, "微信"))
        AppRunner.click(web, "复制链接")
        // The clipboard is read through the activity's system service.
        val clipboard = web.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(UidEncoder.getInviteUrl(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    private fun installWeChat() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    }

    private fun invitePage(): Activity {
        AppRunner.signIn(sex = 1)
        // The page URL comes from UidEncoder, so the link assertions compare against the same
        // value.
        AppNavigator.openWebPage(UidEncoder.getInviteUrl())
        return AppRunner.next()
    }

    /** Presses the served page's button [label] as its script does: dealMessage(its message). */
    private fun press(activity: Activity, label: String) {
        // The shadow WebView records the last loaded URL and every JavaScript interface added
        // under a name.
        val web = shadowOf(AppRunner.webView(activity))
        val url = web.lastLoadedUrl
        // Fetches the HTML again over HTTP, from the URL with its fragment removed, because a
        // fragment is never sent to the server.
        val html = URL(url.substringBefore('#')).readText()
        // The page embeds its routes as a JSON object assigned to var PAGES and ended by a
        // semicolon and newline. The text between the two markers is parsed, so "var PAGES =
        // {...};\n" gives {...}.
        val pages = JsonParser.parseString(html.substringAfter("var PAGES = ").substringBefore(";\n")).asJsonObject
        // The route is the fragment with its leading slash and query removed, so "#/invite?x=1"
        // gives "invite".
        val route = url.substringAfter('#').removePrefix("/").substringBefore('?')
        val button = pages[route].asJsonObject["buttons"].asJsonArray.map { it.asJsonObject }
            .first { it["label"].asString == label }
        (web.getJavascriptInterface("android") as JsBridge).dealMessage(button["message"].toString())
        // Waiting for 取消 confirms that the share dialog is shown.
        AppRunner.waitFor { AppRunner.findText(activity, "取消") }
    }
}
