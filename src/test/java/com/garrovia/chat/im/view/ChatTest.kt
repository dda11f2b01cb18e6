/*
 * A second user is registered over the backend API, logged in to a separate IM client, and each
 * test opens the chat with them the way the app does. Peer records what its client receives and
 * which message IDs are revoked, so delivery is checked by polling those lists with
 * AppRunner.waitFor. Every test signs in before it makes a peer, since Peer.send and the chat
 * address the signed-in user. Other helpers find a shown popup by view type and type and send
 * text; some tests bind a row holder directly or deliver a gallery result by hand.
 */
package com.garrovia.chat.im.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.user.ChatLauncher
import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.net.entity.CloudCustomBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.LocalCustomBean
import com.garrovia.chat.common.net.entity.MessageIncomeBean
import com.tencent.imsdk.v2.ImServer
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * A signed-in user chats with a second user of the IM replacement, who
 * answers from a client of their own.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /** ARouter keeps the Application it started with; each test's Android makes a new one. */
    @Before
    fun routesStartFromThisTestsApp() {
        // Reflection sets the static mContext of ARouter's internal launcher class. If the class
        // or field name does not match the library, Class.forName or getDeclaredField throws, and
        // every test fails in setup.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, org.robolectric.RuntimeEnvironment.getApplication())
    }

    /** The other side: a registered user logged in to IM on a second client, with what reached it. */
    private class Peer(val uid: String, val nickname: String, val im: V2TIMManager) {
        /**
         * The listener attached in peer() fills this list; tests read it inside waitFor, so an
         * empty list means nothing has arrived yet.
         */
        val received = ArrayList<V2TIMMessage>()
        /**
         * This list holds the msgID of each message the app revoked toward this peer.
         */
        val revoked = ArrayList<String>()

        fun send(text: String, cloudCustomData: String? = null) {
            val msg = im.messageManager().createTextMessage(text)
            // The message ID exists once createTextMessage returns, so "MSG_ID" can be replaced
            // with it. For example, {"gold":"2","customerMsgKey":"MSG_ID"} becomes keyed by this
            // message's own ID.
            cloudCustomData?.let { msg.cloudCustomData = it.replace("MSG_ID", msg.msgID) }
            // The message goes one-to-one to the signed-in user, and getUid()!! throws if no one
            // is signed in. The callback ignores the outcome, because tests check arrival on the
            // app's screen.
            im.messageManager().sendMessage(msg, UserManager.instance.getUid()!!, null, 0, false, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}
                override fun onSuccess(t: V2TIMMessage?) {}
                override fun onError(code: Int, desc: String?) {}
            })
        }
    }

    companion object {
        /**
         * The counter lives in the companion object, so every peer in the run gets a new number:
         * 13710000000, then 13710000001, and so on.
         */
        private var nextPhone = 13710000000L
    }

    private fun peer(nickname: String, sex: Int = 1): Peer {
        val phone = (nextPhone++).toString()
        AppRunner.api("/code/sendCode", """{"phone":"$phone","type":1}""")
        // The login code is read back from the backend, as a phone would receive it by SMS.
        val login = AppRunner.api("/customer/phonelogin", """{"account":"$phone","code":"${AppRunner.backend.smsCode(phone)}"}""")
        val token = login["token"].asString
        AppRunner.api("/user/editForNewUser", """{"nickname":"$nickname","sex":$sex,"birthday":"1995-01-01"}""", token)
        // The IM signature comes from the backend, with the peer's token as Bearer; the next line
        // takes data.sign from the response.
        val c = URL(AppRunner.backend.baseUrl() + "/tecent/getUserSig").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val sig = com.google.gson.JsonParser.parseString(c.inputStream.bufferedReader().readText())
            .asJsonObject["data"].asJsonObject["sign"].asString
        val p = Peer(login["uid"].asString, nickname, ImServer.newClient())
        // The listener is attached before login, so messages that arrive right after login are
        // recorded too.
        p.im.messageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) { p.received.add(msg) }
            override fun onRecvMessageRevoked(msgID: String) { p.revoked.add(msgID) }
        })
        // login is given no callback, so a failed login shows only as messages that never arrive.
        p.im.login(p.uid, sig, null)
        return p
    }

    /** Opens the chat with [peer] the way the app's screens do, and waits until it can be typed in. */
    private fun openChat(peer: Peer): Pair<Activity, MessageFragment> {
        // The second argument is null and the nickname serves as the chat's name.
        ChatLauncher.openChat(peer.uid, null, peer.nickname)
        val chat = AppRunner.next()
        assertTrue(chat is P2PMessageActivity)
        // The cast throws if no fragment carries MessageFragment.TAG, so a change of screen layout
        // fails here rather than later.
        val fragment = (chat as P2PMessageActivity).supportFragmentManager.findFragmentByTag(MessageFragment.TAG) as MessageFragment
        // takeIf keeps the lambda null until the input is enabled, which is taken as the chat
        // being ready.
        AppRunner.waitFor { fragment.binding.inputEdit.isEnabled.takeIf { it } }
        return chat to fragment
    }

    /** The popup of [type] showing on the activity's window, or null. */
    private fun <T : View> popup(activity: Activity, type: Class<T>): T? {
        fun walk(view: View): View? {
            // Only shown views count, so a hidden instance left in the tree is skipped; the search
            // is depth-first and the first match wins.
            if (type.isInstance(view) && view.isShown) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        // The search starts at this activity's decorView, so only views in this window are found.
        return walk(activity.window.decorView)?.let { type.cast(it) }
    }

    private fun sendText(fragment: MessageFragment, text: String) {
        fragment.binding.inputEdit.setText(text)
        AppRunner.tap(fragment.binding.sendIcon)
    }

    @Test
    fun chatShowsHistoryAndTheMessagesThatArrive() {
        AppRunner.signIn(sex = 1)
        val peer = peer("小乙", sex = 2)
        // This message is sent before the chat opens, so it can appear there only through the
        // history load.
        peer.send("昨天的消息")
        val (chat, _) = openChat(peer)
        AppRunner.waitFor { AppRunner.findText(chat, "昨天的消息") }
        assertTrue(AppRunner.findText(chat, "小乙") != null)
        peer.send("你好呀")
        AppRunner.waitFor { AppRunner.findText(chat, "你好呀") }
    }

    @Test
    fun chatInfoNamesThePeerAndShowsTheVideoCallGuideForThreeSeconds() {
        AppRunner.signIn(sex = 1)
        val peer = peer("小午", sex = 2)
        // No nickname is passed, so the name checked below must come from the chat's own lookup
        // through getUserInfo.
        ChatLauncher.openChat(peer.uid, null, null)
        val chat = AppRunner.next() as P2PMessageActivity
        val fragment = chat.supportFragmentManager.findFragmentByTag(MessageFragment.TAG) as MessageFragment
        val guide = AppRunner.waitFor { fragment.binding.tvVideoFreeGuide.takeIf { it.isShown } }
        assertEquals("可视频通话", guide.text.toString())
        assertEquals("小午", fragment.getUserInfo()?.nickName)
        assertTrue(AppRunner.findText(chat, "小午") != null)
        // The looper is moved three seconds on the virtual clock, after which the guide must be
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, guide.visibility)
    }

    @Test
    fun sentTextReachesThePeerAndStaysInHistory() {
        AppRunner.signIn(sex = 1)
        val peer = peer("小丙", sex = 2)
        val (chat, fragment) = openChat(peer)
        sendText(fragment, "你好，小丙")
        // firstOrNull stays null until the peer's client records the message.
        val got = AppRunner.waitFor { peer.received.firstOrNull() }
        assertEquals("你好，小丙", got.textElem.text)
        assertTrue(AppRunner.findText(chat, "你好，小丙") != null)
        // Sending must also clear the input.
        assertEquals("", fragment.binding.inputEdit.text.toString())
    }

    @Test
    fun commonWordFromTheTopicDialogIsSent() {
        AppRunner.signIn(sex = 2)
        // The word is stored for the signed-in user before the chat opens, so the dialog opened by
        // avatarIcon lists it.
        AppRunner.backend.addCommonWord(UserManager.instance.getUid()!!, "今天天气真好", null, 0, 3)
        val peer = peer("小丁")
        val (chat, fragment) = openChat(peer)
        AppRunner.tap(fragment.binding.avatarIcon)
        val word = AppRunner.waitFor { AppRunner.findText(chat, "今天天气真好") }
        // The tap goes to the row that holds the word's text.
        AppRunner.tap(word.parent as View)
        val got = AppRunner.waitFor { peer.received.firstOrNull() }
        assertEquals("今天天气真好", got.textElem.text)
        AppRunner.waitFor { AppRunner.findText(chat, "今天天气真好") }
    }

    @Test
    fun giftIsPaidInDiamondsAndReachesThePeer() {
        AppRunner.signIn(sex = 1)
        val me = UserManager.instance.getUid()!!
        // The balance afterwards must equal 1000 minus the cost the backend recorded; for example,
        // a cost of 10 leaves 990.
        AppRunner.backend.setDiamonds(me, 1000)
        val peer = peer("小戊", sex = 2)
        val (chat, fragment) = openChat(peer)
        AppRunner.tap(fragment.binding.keyboardIcon)
        // Three hundred virtual milliseconds let the panel switch before its gift label is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the panel switches first
        AppRunner.click(chat, AppRunner.waitFor { AppRunner.findText(chat, "赠送") }.text.toString())
        val gift = AppRunner.waitFor { AppRunner.backend.sentGifts().firstOrNull { it.toUid == peer.uid } }
        assertEquals(1000 - gift.cost, AppRunner.backend.diamonds(me))
        // A gift reaches the peer as a custom element, not as text.
        AppRunner.waitFor { peer.received.firstOrNull { it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM } }
    }

    @Test
    fun giftWithTooFewDiamondsOpensThePurchaseAndSendsNothing() {
        AppRunner.signIn(sex = 1)
        // With a zero balance, the gift must open the purchase dialog, and the asserts below
        // require that nothing is recorded or delivered.
        AppRunner.backend.setDiamonds(UserManager.instance.getUid()!!, 0)
        val peer = peer("小己", sex = 2)
        val (chat, fragment) = openChat(peer)
        AppRunner.tap(fragment.binding.keyboardIcon)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the panel switches first
        AppRunner.click(chat, AppRunner.waitFor { AppRunner.findText(chat, "赠送") }.text.toString())
        AppRunner.waitFor { popup(chat, BuyDiamondListDialog::class.java) }
        assertTrue(AppRunner.backend.sentGifts().none { it.toUid == peer.uid })
        assertTrue(peer.received.isEmpty())
    }

    @Test
    fun ownMessageIsRevokedFromTheLongPressMenu() {
        AppRunner.signIn(sex = 1)
        val peer = peer("小庚", sex = 2)
        val (chat, fragment) = openChat(peer)
        sendText(fragment, "说错了")
        AppRunner.waitFor { peer.received.firstOrNull() }
        val own = AppRunner.waitFor { AppRunner.findText(chat, "说错了") }
        (own.parent as View).performLongClick()
        // The first click picks 撤回 in the menu; the second confirms with 撤回消息.
        AppRunner.click(chat, "撤回")
        AppRunner.click(chat, "撤回消息")
        AppRunner.waitFor { peer.revoked.firstOrNull() }
        AppRunner.waitFor { AppRunner.findText(chat, "你撤回了一条消息") }
        // The revoked text must be replaced in the list, not only flagged on the peer's side.
        assertTrue(AppRunner.findText(chat, "说错了") == null)
    }

    @Test
    fun goldMessageShowsReplyIncomeAndItsRules() {
        AppRunner.signIn(sex = 2)
        val peer = peer("小辛")
        val (chat, _) = openChat(peer)
        // gold "2" makes this a gold message, and MSG_ID becomes the message's own ID, so the app
        // can tie its reply income to it.
        peer.send("在吗", """{"gold":"2","customerMsgKey":"MSG_ID"}""")
        val income = AppRunner.waitFor { AppRunner.findText(chat, "回复赚金币 查看规则") }
        // Tapping the income line must open the rules, whose first rule starts with "1.
        // 对方发来的金币消息".
        AppRunner.tap(income)
        AppRunner.waitFor { AppRunner.visibleTexts(chat).firstOrNull { it.startsWith("1. 对方发来的金币消息") } }
    }

    @Test
    fun aRowBoundAfterARefundedIncomeShowsTheNextIncomeInItsOwnLook() {
        AppRunner.signIn(sex = 2)
        // One holder is bound twice in a row, the way a recycled row is reused for another
        // message.
        val row = chat.holder.BaseMessageHolder.create(null, null, 0) as chat.holder.ChatMessageHolder
        // Each state gets its own customerMsgKey, so the two binds are for different messages.
        fun gold(state: Int) = ImMessageInfo().apply {
            userId = "1"
            cloudCustomBean = CloudCustomBean().apply { gold = "2"; customerMsgKey = "key$state" }
            localCustomBean = LocalCustomBean().apply { msgIncomeBean = MessageIncomeBean().apply { incomeState = state; income = "+2" } }
        }
        // State 4 is bound first and state 3 after it; the second bind must drop the first one's
        // look, leaving no background and the income_text colour.
        row.bind(gold(4), 0) // refunded
        row.bind(gold(3), 1) // earned
        val income = row.getIncomeView()!!
        assertEquals("+2", income.text.toString())
        assertNull(income.background)
        assertEquals(income.context.getColor(res.R.color.income_text), income.currentTextColor)
    }

    @Test
    fun pictureThatFailsToLoadIsMarkedAndATapLoadsItAgain() {
        AppRunner.signIn(sex = 1)
        val peer = peer("小丑", sex = 2)
        val png = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "sent.png")
        // A 4×4 PNG is written to the cache so there is a real file to send.
        png.outputStream().use {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        val picture = peer.im.messageManager().createImageMessage(png.path)
        peer.im.messageManager().sendMessage(picture, UserManager.instance.getUid()!!, null, 0, false, null, null)
        // This waits until the IM replacement has stored the sent image and takes the file behind
        // its type-1 entry's URL.
        val stored = java.io.File(java.net.URI(AppRunner.waitFor { picture.imageElem.imageList.firstOrNull { it.type == 1 } }.url))
        val bytes = stored.readBytes()
        // The file is deleted before the chat opens, so the first load fails and the view's tag
        // becomes 1.
        stored.delete()
        val (chat, _) = openChat(peer)
        val image = AppRunner.waitFor { chat.findViewById<View>(res.R.id.image) }
        AppRunner.waitFor { image.getTag(res.R.id.image)?.takeIf { it == 1 } }
        // The bytes are restored before the tap, so the reload succeeds and the tag returns to 0.
        stored.writeBytes(bytes)
        AppRunner.tap(image)
        AppRunner.waitFor { image.getTag(res.R.id.image)?.takeIf { it == 0 } }
    }

    @Test
    fun emojiPickedInThePanelReachesThePeerAndStaysAfterReopening() {
        AppRunner.signIn(sex = 1)
        val peer = peer("小壬", sex = 2)
        val (chat, fragment) = openChat(peer)
        AppRunner.tap(chat.findViewById(res.R.id.emoji_icon))
        // toChars turns code point 0x1F600 into a two-char surrogate pair, the text the panel
        // shows.
        val smile = String(Character.toChars(0x1F600))
        AppRunner.tap(AppRunner.waitFor { AppRunner.findText(chat, smile) })
        assertEquals(smile, fragment.binding.inputEdit.text.toString())
        AppRunner.tap(fragment.binding.sendIcon)
        assertEquals(smile, AppRunner.waitFor { peer.received.firstOrNull() }.textElem.text)
        // The chat is closed and opened again, so the emoji can show only if it was kept in
        // history.
        chat.finish()
        val (again, _) = openChat(peer)
        AppRunner.waitFor { AppRunner.findText(again, smile) }
    }

    @Test
    fun voiceHeldOnTheRecordButtonReachesThePeerAsASound() {
        AppRunner.signIn(sex = 1)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val peer = peer("小癸", sex = 2)
        val (chat, fragment) = openChat(peer)
        AppRunner.tap(fragment.binding.micIcon)
        val voice = fragment.binding.voiceIcon
        // touch sends one event at (1,1) to the record button and then runs the main looper, so
        // the app's handling finishes before the next step.
        fun touch(action: Int) {
            val now = android.os.SystemClock.uptimeMillis()
            voice.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, 1f, 1f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        touch(android.view.MotionEvent.ACTION_DOWN)
        AppRunner.waitFor { popup(chat, com.garrovia.chat.im.dialog.RecordAudioDialog::class.java) }
        // The button is held three virtual seconds, and the sound must arrive with duration 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        touch(android.view.MotionEvent.ACTION_UP)
        val got = AppRunner.waitFor { peer.received.firstOrNull() }
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, got.elemType)
        assertEquals(3, got.soundElem.duration)
    }

    @Test
    fun picturePickedInTheGalleryReachesThePeerAsAnImage() {
        AppRunner.signIn(sex = 1)
        val peer = peer("小子", sex = 2)
        val (chat, fragment) = openChat(peer)
        AppRunner.tap(fragment.binding.cameraIcon)
        // The camera icon must start an activity for result, whose request this holds.
        val gallery = AppRunner.waitFor { shadowOf(chat).nextStartedActivityForResult }
        val file = java.io.File(chat.cacheDir, "pick.png")
        file.outputStream().use {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        // All of the media's paths point at the same 4×4 PNG written above.
        val media = com.luck.picture.lib.entity.LocalMedia().apply {
            path = file.path; realPath = file.path; compressPath = file.path; isCompressed = true; mimeType = "image/png"
        }
        val data = android.content.Intent().putParcelableArrayListExtra(
            com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media))
        // The result is delivered for the original request with RESULT_OK, and the selection sits
        // under EXTRA_RESULT_SELECTION.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, data)
        val got = AppRunner.waitFor { peer.received.firstOrNull() }
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, got.elemType)
    }
}
