/*
 * Plays several IM users against the signed-in app to check the list of conversations still
 * waiting for a reply. peer registers each one and logs it in on its own IM client. Peer.send
 * messages the signed-in user, while mySend replies from the app's own client, so a conversation
 * with a reply drops out of the list. The first test opens the list through the backend's popup
 * link, then marks all read, pins and deletes, reopening the screen to see what IM now holds. The
 * second pins up to PinLimit.maxCount() first and checks that the menu refuses one more.
 */
package com.garrovia.chat.home.ui.home.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.user.Router
import app.user.UserManager
import com.common.AppRunner
import com.tencent.imsdk.v2.ImServer
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import res.R
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The conversations waiting for the user's reply (from IM), opened by the operations popup's
 * link; mark all read, pin and delete change IM, and so what the next opening lists.
 */
@RunWith(RobolectricTestRunner::class)
class MsgNoReplyTest {
    @Test
    fun unrepliedConversationsOpenFromThePopupLinkAndItsActionsChangeTheNextLoad() {
        AppRunner.backend.setActiveDialog("有人在等你回复", "看看谁给你发了消息", "", "/contact/reply", "去回复")
        val main = AppRunner.signIn(sex = 1)
        val b = peer("小北", avatar = "https://img.example/b.png")
        val d = peer(null)   // no nickname set: shown by id
        val replied = peer("小西")
        b.send("在吗")
        d.send("你好呀")
        replied.send("早")
        mySend(replied.uid, "早上好")
        // All three conversations, the replied one included, must reach the app's history before
        // the list is opened.
        AppRunner.waitFor { UserManager.instance.getHistoryList().size.takeIf { it == 3 } }

        AppRunner.click(main, "去回复")
        // Cleared right after the link is followed, so the backend holds no popup for the rest of
        // the test.
        AppRunner.backend.setActiveDialog(null, null, null, null, null)
        var screen = AppRunner.next() as MsgNoReplyActivity
        AppRunner.waitFor { AppRunner.findText(screen, b.name) }
        // d set no nickname, so peer named it by its uid and the row is found by that.
        assertTrue(AppRunner.findText(screen, d.uid) != null)
        assertNull(AppRunner.findText(screen, replied.name))
        assertEquals("https://img.example/b.png", UserManager.instance.getPendingList().single { it.userId == b.uid }.faceUrl)
        // Each of the two waiting peers sent one message, so each row shows one unread.
        assertEquals(2, AppRunner.visibleTexts(screen).count { it.contains("1条未读") })
        // Every ten seconds the rows ask the server who is online (these peers have no app in front).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        AppRunner.waitFor { AppRunner.visibleTexts(screen).count { it.startsWith("离线") }.takeIf { it == 2 } }

        AppRunner.click(screen, "一键已读")
        AppRunner.waitFor { AppRunner.findText(screen, "全部已读") }
        AppRunner.waitFor { UserManager.instance.getPendingList().takeIf { l -> l.size == 2 && l.all { it.unreadCount == 0 } } }
        screen.finish()
        // A fresh screen reads the list again, so what is checked below is what IM now holds
        // rather than the old screen's state.
        screen = reopen()
        AppRunner.waitFor { AppRunner.findText(screen, b.name) }
        assertFalse(AppRunner.visibleTexts(screen).any { it.contains("未读") })
        assertTrue(AppRunner.findText(screen, "全部已读") != null)

        // Pins b through its row menu; the later reopen and the conversation check show that IM
        // holds it pinned.
        menu(screen, b.name, R.id.tvPin)
        AppRunner.waitFor { AppRunner.findText(screen, b.name) == null }
        menu(screen, d.uid, R.id.tvDelete)
        AppRunner.click(screen, screen.getString(R.string.delete))   // the confirmation
        AppRunner.waitFor { AppRunner.findText(screen, screen.getString(R.string.socket_no_reply_empty)) }
        // Deleting the row removes the conversation from IM as well, so the history drops from
        // three to two.
        AppRunner.waitFor { UserManager.instance.getHistoryList().size.takeIf { it == 2 } }
        screen.finish()
        screen = reopen()
        AppRunner.waitFor { AppRunner.findText(screen, screen.getString(R.string.socket_no_reply_empty)) }
        assertEquals(true, conversation(b.uid)?.isPinned)
        // Null means IM reported no conversation for d, so the delete reached IM and not only the
        // screen.
        assertNull(conversation(d.uid))
    }

    @Test
    fun pinningStopsAtTheLimitOfPinnedConversations() {
        AppRunner.signIn(sex = 1)
        // Exactly PinLimit.maxCount() peers, each sending one message so that IM has a
        // conversation to pin.
        val pinned = (1..home.vm.PinLimit.maxCount()).map { peer("置顶$it").also { p -> p.send("嗨") } }
        AppRunner.waitFor { UserManager.instance.getHistoryList().size.takeIf { it == pinned.size } }
        pinned.forEach { p -> pin(p.uid) }
        val b = peer("小北")
        b.send("在吗")   // the app reads its chat list from IM again
        // Pinned conversations stay out of the waiting list, so only b's is there.
        AppRunner.waitFor { UserManager.instance.getPendingList().takeIf { l -> l.size == 1 } }
        assertEquals(pinned.size, UserManager.instance.getHistoryList().count { it.isPinned })
        val screen = reopen()
        AppRunner.waitFor { AppRunner.findText(screen, b.name) }

        menu(screen, b.name, R.id.tvPin)
        // The refusal is the toast; the row stays and IM leaves b unpinned.
        assertEquals("置顶列表已达上限", ShadowToast.getTextOfLatestToast())
        assertTrue(AppRunner.findText(screen, b.name) != null)
        assertEquals(false, conversation(b.uid)?.isPinned)
    }

    private fun reopen(): MsgNoReplyActivity {
        Router.navigate("/contact/reply")
        return AppRunner.next() as MsgNoReplyActivity
    }

    /** Opens the menu of the row showing [name] and taps its item [id]. */
    private fun menu(screen: Activity, name: String, id: Int) {
        var row: View = AppRunner.findText(screen, name)!!
        // Climbs to the list row so that the menu button of that row, not another, is tapped; the
        // !! throws if the name is not shown.
        while (row.parent !is RecyclerView) row = row.parent as View
        AppRunner.tap(row.findViewById(R.id.ivMore))
        // Robolectric records the last PopupWindow shown, which is the menu the tap just opened.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        AppRunner.tap(popup.contentView.findViewById<TextView>(id))
    }

    /** The signed-in user's IM conversation with [uid] as IM holds it, or null. */
    private fun conversation(uid: String): V2TIMConversation? {
        var found: V2TIMConversation? = null
        var done = false
        // c2c_ followed by the user id is IM's id for a one-to-one conversation.
        V2TIMManager.getConversationManager().getConversation("c2c_$uid", object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(c: V2TIMConversation) { found = c; done = true }
            override fun onError(code: Int, desc: String?) { done = true }
        })
        // The callback may come later, so the wait polls done; an error ends the wait too, leaving
        // found null.
        AppRunner.waitFor { done.takeIf { it } }
        return found
    }

    /** Pins the conversation with [uid] in IM (as the chat screen's menu does). */
    private fun pin(uid: String) {
        var done = false
        V2TIMManager.getConversationManager().pinConversation("c2c_$uid", true, object : V2TIMCallback {
            override fun onSuccess() { done = true }
            override fun onError(code: Int, desc: String?) { done = true }
        })
        AppRunner.waitFor { done.takeIf { it } }
    }

    /** The signed-in user's own message to [uid], from the app's IM client. */
    private fun mySend(uid: String, text: String) {
        val msg = V2TIMManager.getMessageManager().createTextMessage(text)
        // Sent from the app's own IM client, so it counts as the signed-in user's reply to the
        // given uid.
        V2TIMManager.getMessageManager().sendMessage(msg, uid, null, 0, false, null, noSendCallback)
    }

    private val noSendCallback = object : V2TIMSendCallback<V2TIMMessage> {
        override fun onProgress(progress: Int) {}
        override fun onSuccess(t: V2TIMMessage?) {}
        override fun onError(code: Int, desc: String?) {}
    }

    /** Another registered user logged in to IM on a client of its own. */
    private inner class Peer(val uid: String, val name: String, val im: V2TIMManager) {
        fun send(text: String) {
            im.messageManager().sendMessage(im.messageManager().createTextMessage(text), UserManager.instance.getUid()!!, null, 0, false, null, noSendCallback)
        }
    }

    /** [nickname] null: the peer has set none; [avatar]: the avatar the peer sets. */
    private fun peer(nickname: String?, avatar: String? = null): Peer {
        val phone = (nextPhone++).toString()
        AppRunner.api("/code/sendCode", """{"phone":"$phone","type":1}""")
        val login = AppRunner.api("/customer/phonelogin", """{"account":"$phone","code":"${AppRunner.backend.smsCode(phone)}"}""")
        val token = login["token"].asString
        // The phone's last four digits are added, so a peer with phone 15290000001 and nickname 小北
        // is named 小北0001.
        val name = nickname?.let { it + phone.takeLast(4) }
        if (name != null) AppRunner.api("/user/editForNewUser", """{"nickname":"$name","sex":2,"birthday":"1998-01-01"}""", token)
        if (avatar != null) AppRunner.api("/user/setAavatar", """{"avatar":"$avatar"}""", token)
        val c = URL(AppRunner.backend.baseUrl() + "/tecent/getUserSig").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        // The answer's data.sign is the signature the peer's IM client logs in with.
        val sig = com.google.gson.JsonParser.parseString(c.inputStream.bufferedReader().readText())
            .asJsonObject["data"].asJsonObject["sign"].asString
        // Without a nickname the peer's name is its uid, matching what the list shows for it.
        val p = Peer(login["uid"].asString, name ?: login["uid"].asString, ImServer.newClient())
        p.im.login(p.uid, sig, null)
        return p
    }

    companion object {
        private var nextPhone = 15290000000L
    }
}
