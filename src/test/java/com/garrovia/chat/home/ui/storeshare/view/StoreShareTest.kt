/*
 * Walks the whole gift path on one signed-in account. It sets up a mutual follow and a chat with
 * the friend, buys an item twice through the store API, and opens the share screen through the
 * backpack page's bridge. It then picks the friend on every tab and sends through the dialog. The
 * result is checked on the backend's counts, on the script the backpack page is asked to run, and
 * on the backpack read back over HTTP.
 */
package com.garrovia.chat.home.ui.storeshare.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.startup.UidEncoder
import app.user.AppNavigator
import app.user.UserManager
import app.webbridge.JsBridge
import com.common.AppRunner
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.dialog.StoreSendDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import res.R as AppR

/**
 * An item bought in the H5 mall is given from the backpack page (JsBridge action 10 opens
 * /store/share). Each tab lists the friend from this run's data; the store-send dialog's send moves
 * the items to her on the backend, and STORE_SEND_SUCCESS makes the backpack page reload.
 * Robolectric runs no page script, so the page's calls are made here as its script makes them.
 */
@RunWith(RobolectricTestRunner::class)
class StoreShareTest {

    @Test
    fun backpackItemGoesToTheFriendPickedOnTheShareScreen() {
        val her = AppRunner.backend.addUser("小美", 2, "1998-01-01", "165", 0, 0, null, null, false)
        AppRunner.signIn(sex = 1)
        val me = UserManager.instance.getUid()!!
        AppRunner.backend.setFollow(me, her, true)
        AppRunner.backend.setFollow(her, me, true)
        AppRunner.backend.setDiamonds(me, 1000)
        // The message below needs the app's IM client to be logged in as this user first, so that
        // the friend has a recent chat to show.
        AppRunner.waitFor { V2TIMManager.getInstance().loginUser.takeIf { it == me } }
        val hello = V2TIMManager.getMessageManager().createTextMessage("你好")
        V2TIMManager.getMessageManager().sendMessage(hello, her, null, 0, false, null, null)

        AppNavigator.openWebPage(UidEncoder.getMallUrl())
        // Everything after token= in the mall page's URL is taken as the token for the store calls
        // made below.
        val token = loadedUrl(AppRunner.next()).substringAfter("token=")
        repeat(2) { AppRunner.api("/store/buy?id=1", "", token) }
        AppNavigator.openWebPage(UidEncoder.getBackpackUrl())
        val backpack = AppRunner.next()
        // single() throws unless the two purchases stand as one backpack entry.
        val item = backpackOf(token).single().asJsonObject
        bridge(backpack).dealMessage(JsonObject().apply { addProperty("action", 10); add("data", item) }.toString())

        val share = AppRunner.next() as StoreShareActivity
        for (tab in listOf("最近聊天", "密友", "关注", "粉丝", "好友")) {
            AppRunner.click(share, tab)
            // Each tab's page loads on its own, so the wait repeats per tab until the resumed page
            // shows her name.
            AppRunner.waitFor { currentPage(share)?.let { textIn(it, "小美") } }
        }
        AppRunner.tap(rowOf(textIn(currentPage(share)!!, "小美")!!))
        val dialog = AppRunner.waitFor { popup(share.window.decorView) }
        repeat(3) { AppRunner.tap(dialog.findViewById(AppR.id.btnPlus)) }
        // Three taps leave the count at 2, the number bought, so the test expects the count to
        // stop at what the backpack holds.
        assertEquals("2", dialog.findViewById<TextView>(AppR.id.tvCount).text.toString())
        AppRunner.tap(dialog.findViewById(AppR.id.btnSend))

        AppRunner.waitFor { share.isFinishing.takeIf { it } }
        assertEquals(0, AppRunner.backend.storeItemCount(me, "1"))
        assertEquals(2, AppRunner.backend.storeItemCount(her, "1"))
        // The reload reaches the backpack page as a javascript: URL, seen as the WebView's last
        // evaluated script.
        assertEquals("javascript:doReloadData()", AppRunner.waitFor { shadowOf(AppRunner.webView(backpack)).lastEvaluatedJavascript })
        assertEquals(0, backpackOf(token).size())
    }

    /** The backpack as the page's script reads it. */
    private fun backpackOf(token: String) =
        (URL(AppRunner.backend.baseUrl() + "/store/backpack").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token")
            JsonParser.parseString(inputStream.bufferedReader().readText()).asJsonObject["data"].asJsonObject["list"].asJsonArray
        }

    /** The tab's page that shows (the pager resumes only its current fragment). */
    private fun currentPage(share: StoreShareActivity): View? =
        share.supportFragmentManager.fragments.firstOrNull { it is BaseFragment<*> && it.isResumed }?.view

    private fun textIn(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        // Depth first, with an exact match on the whole text; the first match in child order wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) textIn(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun rowOf(view: View): View {
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun popup(view: View): StoreSendDialog? {
        // The dialog is a View inside the activity's window, so it is found in the decor view
        // tree; a hidden one is skipped.
        if (view is StoreSendDialog && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) popup(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun loadedUrl(activity: Activity): String = shadowOf(AppRunner.webView(activity)).lastLoadedUrl

    private fun bridge(activity: Activity) = shadowOf(AppRunner.webView(activity)).getJavascriptInterface("android") as JsBridge
}
