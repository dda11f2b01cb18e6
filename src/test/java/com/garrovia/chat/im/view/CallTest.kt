package com.garrovia.chat.im.view

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.user.ChatLauncher
import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.im.service.FloatingAudioWindowService
import com.garrovia.chat.im.service.FloatingVideoWindowService
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.ImServer
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.ZegoRoomServer
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import res.R
import routing.RouteNavigator
import rtc.CallManager
import rtc.VgaManager
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The signed-in user calls another user (video from the entertainment tab, voice
 * from the chat); the other user's phone is driven over the backend API with their token and their
 * own ZEGO engine. The called side: another user calls the signed-in user, whose app opens the call
 * by itself. Then the other ways a call ends: refused, unanswered, too little balance.
 */
@RunWith(RobolectricTestRunner::class)
class CallTest {
    private class Peer(val uid: String, val token: String)

    @Before
    fun noCallRunning() {
        // The call managers are process singletons: a call left by an earlier test is dropped.
        CallManager.resetCall()
        VgaManager.instance.resetCall()
        shadowOf(Looper.getMainLooper()).idle()
        // Each test's Android has a new Application; ARouter, started once, keeps the first one's
        // and would open pages there (navigation without an activity).
        RouteNavigator.getInstance()
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    @Test
    fun manCallsAWomanFromTheEntertainmentTabSheAnswersAndHeHangsUp() {
        val her = peer(2, "视频小美")
        val main = AppRunner.signIn(sex = 1)
        val me = UserManager.instance.getUid()!!
        AppRunner.backend.grantDiamonds(me, 100)
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        AppRunner.click(main, "娱乐")
        var row: View = AppRunner.waitFor { AppRunner.findText(main, "视频小美") }
        while (row.findViewById<View>(R.id.tvAction) == null) row = row.parent as View
        AppRunner.tap(row.findViewById(R.id.tvAction))
        AppRunner.click(main, "通话")
        val screen = AppRunner.next() as VideoChatActivity
        val room = AppRunner.waitFor { CallManager.room }
        assertEquals(her.uid, AppRunner.backend.callRoom(room.roomId).calleeUid)

        val herEngine = answer(her, room.roomId, "2")
        AppRunner.waitFor { screen.binding.callTimer.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(60L, AppRunner.backend.diamonds(me)) // her first minute, 40 diamonds

        AppRunner.tap(screen.binding.ivTopClose) // while streaming: asks first
        assertFalse(screen.isFinishing)
        AppRunner.click(screen, "挂断")
        AppRunner.waitFor { AppRunner.backend.callRoom(room.roomId).state.takeIf { it == "ended" } }
        assertEquals("hangup", AppRunner.backend.callRoom(room.roomId).endReason)
        assertTrue(screen.isFinishing)
        assertEquals(listOf(her.uid), ZegoRoomServer.usersIn(room.roomId))
        herEngine.logoutRoom(room.roomId, null)
    }

    @Test
    fun minimisedVideoCallGoesOnInTheFloatingWindowComesBackAndEndsWithIt() {
        val her = peer(2, "小窗小美")
        val main = AppRunner.signIn(sex = 1)
        AppRunner.backend.grantDiamonds(UserManager.instance.getUid()!!, 100)
        val screen = call(main, her, true) as VideoChatActivity
        val room = CallManager.room!!
        val herEngine = answer(her, room.roomId, "2")
        AppRunner.waitFor { screen.binding.callTimer.takeIf { it.visibility == View.VISIBLE } }
        ShadowSettings.setCanDrawOverlays(true)

        AppRunner.tap(screen.binding.iconImage2)
        assertTrue(screen.isFinishing)
        var window = startedService(FloatingVideoWindowService::class.java)
        assertTrue(window.rootView!!.isAttachedToWindow)
        AppRunner.tap(window.rootView!!) // back to the call
        val back = AppRunner.next() as VideoChatActivity
        assertEquals(View.VISIBLE, back.binding.callTimer.visibility)
        assertEquals(room.roomId, CallManager.room?.roomId)

        AppRunner.tap(back.binding.iconImage2)
        window = startedService(FloatingVideoWindowService::class.java)
        herEngine.logoutRoom(room.roomId, null) // she hangs up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(shadowOf(window).isStoppedBySelf)
        AppRunner.waitFor { AppRunner.backend.callRoom(room.roomId).state.takeIf { it == "ended" } }
        assertNull(CallManager.room)
    }

    @Test
    fun womanCallsAManFromTheChatByVoiceHePaysAndTheBubbleEndsWithHisHangUp() {
        val him = peer(1, "语音小刚")
        AppRunner.backend.grantDiamonds(him.uid, 100)
        AppRunner.signIn(sex = 2)
        val me = UserManager.instance.getUid()!!
        val mine = AppRunner.backend.diamonds(me)
        grant(Manifest.permission.RECORD_AUDIO)
        ChatLauncher.openChat(him.uid, "", "语音小刚")
        val chat = AppRunner.next()
        AppRunner.tap(chat.findViewById(R.id.iv_audio_call))
        val screen = AppRunner.next() as AudioChatActivity
        assertTrue(AppRunner.visibleTexts(screen).contains("正在呼叫对方…"))
        val room = AppRunner.waitFor { VgaManager.instance.room }

        val hisEngine = answer(him, room.roomId, "1")
        AppRunner.waitFor { screen.binding.callTimer.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(80L, AppRunner.backend.diamonds(him.uid)) // a woman calling a man: he pays, 20 a minute
        assertEquals(mine, AppRunner.backend.diamonds(me))

        ShadowSettings.setCanDrawOverlays(true)
        AppRunner.tap(screen.binding.ivMinimise)
        assertTrue(screen.isFinishing)
        val bubble = startedService(FloatingAudioWindowService::class.java)
        assertTrue(UserManager.instance.isRoomActive())
        AppRunner.api("/zego/answerOrHangup", """{"roomId":"${room.roomId}","type":2}""", him.token)
        hisEngine.logoutRoom(room.roomId, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(bubble).isStoppedBySelf)
        assertNull(VgaManager.instance.room)
        assertEquals("hangup", AppRunner.backend.callRoom(room.roomId).endReason)
    }

    @Test
    fun anIncomingVideoCallOpensOnTheMainScreenIsAnsweredAndACancelledOneCloses() { // the called side
        calledSide("2", "视频来电小刚")
    }

    @Test
    fun anIncomingVoiceCallOpensOnTheMainScreenIsAnsweredAndACancelledOneCloses() { // the called side
        calledSide("1", "语音来电小刚")
    }

    /**
     * He calls the signed-in woman ([type] "1" voice, "2" video) from his phone while her app shows
     * its main screen: the app opens the called screen with his name by itself, she answers and the
     * call connects (a gift he sends shows on top of the video call). His second call, which he cancels before she answers, closes the screen again;
     * both chats hold the record.
     */
    private fun calledSide(type: String, name: String) {
        val him = peer(1, name)
        AppRunner.backend.grantDiamonds(him.uid, 100)
        val (hisIm, heard) = imClient(him)
        AppRunner.signIn(sex = 2)
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (roomId, hisEngine) = dial(him, type)
        val screen = AppRunner.next()
        AppRunner.waitFor { AppRunner.findText(screen, name) }
        AppRunner.waitFor { CallManager.room ?: VgaManager.instance.room } // the call's room is there to answer
        AppRunner.click(screen, "接听")
        AppRunner.waitFor { screen.findViewById<View>(R.id.callTimer).takeIf { it.visibility == View.VISIBLE } }
        AppRunner.waitFor { AppRunner.backend.callRoom(roomId).state.takeIf { it == "connected" } }
        if (screen is VideoChatActivity) {
            val gift = hisIm.messageManager().createCustomMessage("""{"type":5,"title":"玫瑰"}""".toByteArray())
            hisIm.messageManager().sendMessage(gift, UserManager.instance.getUid(), null, 0, false, null, null)
            AppRunner.waitFor { AppRunner.findText(screen, "玫瑰") }
        }
        AppRunner.api("/zego/answerOrHangup", """{"roomId":"$roomId","type":2}""", him.token)
        hisEngine.logoutRoom(roomId, null)
        AppRunner.waitFor { screen.isFinishing.takeIf { it } }

        val (second, _) = dial(him, type)
        val ringing = AppRunner.next()
        AppRunner.waitFor { CallManager.room ?: VgaManager.instance.room }
        AppRunner.api("/zego/answerOrHangup", """{"roomId":"$second","type":2}""", him.token) // he cancels
        AppRunner.waitFor { ringing.isFinishing.takeIf { it } }
        assertEquals("cancel", AppRunner.backend.callRoom(second).endReason)
        ChatLauncher.openChat(him.uid, "", name)
        val chat = AppRunner.next()
        AppRunner.waitFor { AppRunner.findText(chat, "对方已取消") }
        assertTrue(heard.any { it.isSelf && messaging.CallManager.toMessageInfo(it)?.customBean?.subtype == 4 })
    }

    @Test
    fun refusingAnIncomingVideoCallEndsItOnTheServer() {
        val him = peer(1, "来电小刚")
        AppRunner.backend.grantDiamonds(him.uid, 100)
        AppRunner.signIn(sex = 2)
        val roomId = dial(him, "2").first
        val screen = AppRunner.next() // the app opens the called side by itself
        AppRunner.waitFor { CallManager.room }
        AppRunner.click(screen, "拒绝")
        AppRunner.waitFor { AppRunner.backend.callRoom(roomId).state.takeIf { it == "ended" } }
        assertEquals("refuse", AppRunner.backend.callRoom(roomId).endReason)
        assertTrue(screen.isFinishing)
        assertNull(CallManager.room)
    }

    @Test
    fun anUnansweredCallEndsAfterAMinute() {
        val her = peer(2, "不接小美")
        val main = AppRunner.signIn(sex = 1)
        val me = UserManager.instance.getUid()!!
        AppRunner.backend.grantDiamonds(me, 100)
        val screen = call(main, her, true)
        val room = CallManager.room!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        AppRunner.waitFor { AppRunner.backend.callRoom(room.roomId).endReason }
        assertEquals("timeout", AppRunner.backend.callRoom(room.roomId).endReason)
        AppRunner.waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(100L, AppRunner.backend.diamonds(me))
    }

    @Test
    fun aFloatingWindowStartedAfterTheCallTimedOutEndsWithoutLeavingTheCallOn() {
        AppRunner.signIn(sex = 1)
        CallManager.isCallTimeOut = true
        val window = Robolectric.buildService(FloatingVideoWindowService::class.java).create().get()
        CallManager.isCallTimeOut = false
        assertTrue(shadowOf(window).isStoppedBySelf)
        assertFalse(CallManager.isVideoOn)
        assertFalse(CallManager.isBackground)
    }

    @Test
    fun tooLittleBalanceOpensTheDiamondPurchaseInsteadOfTheCall() {
        val her = peer(2, "贵的小美")
        val main = AppRunner.signIn(sex = 1) as FragmentActivity
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        app.user.CallManager.instance().call(main, true, her.uid, "贵的小美", "", 0, "", "")
        AppRunner.waitFor { BuyDiamondListDialog.instance?.get() }
        assertTrue(BuyDiamondListDialog.instance!!.get()!!.isShow)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertNull(AppRunner.backend.lastCallRoom(UserManager.instance.getUid()!!))
    }

    // ---- helpers ----
    /** Another user with a phone of their own: registered over the API, with their token. */
    private fun peer(sex: Int, nickname: String): Peer {
        val phone = (nextPhone++).toString()
        AppRunner.api("/code/sendCode", """{"phone":"$phone","type":1}""")
        val login = AppRunner.api("/customer/phonelogin", """{"account":"$phone","code":"${AppRunner.backend.smsCode(phone)}"}""")
        val token = login["token"].asString
        AppRunner.api("/user/editForNewUser", """{"nickname":"$nickname","sex":$sex,"birthday":"1998-01-01"}""", token)
        return Peer(login["uid"].asString, token)
    }

    private fun grant(vararg permissions: String) =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** The signed-in user starts a call to [to] as the app's call starter does; the call screen once its room is open. */
    private fun call(from: Activity, to: Peer, video: Boolean): Activity {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        app.user.CallManager.instance().call(from as FragmentActivity, video, to.uid, "", "", 0, "", "")
        val screen = AppRunner.next()
        AppRunner.waitFor { if (video) CallManager.room else VgaManager.instance.room }
        return screen
    }

    /** On [caller]'s phone: calls the signed-in user ("1" voice, "2" video) and publishes into the room; its id. */
    private fun dial(caller: Peer, type: String): Pair<String, ZegoExpressEngine> {
        val room = AppRunner.api("/zego/createRoom",
            """{"targetUid":"${UserManager.instance.getUid()}","type":"$type","source":1}""", caller.token)
        return room["roomId"].asString to ZegoRoomServer.newEngine(ZegoEngineProfile(), object : IZegoEventHandler() {}).apply {
            loginRoom(room["roomId"].asString, ZegoUser(caller.uid))
            startPublishingStream(room["streamId"].asString, ZegoPublishChannel.MAIN)
        }
    }

    /** [peer]'s own IM client, logged in, and the messages it hears. */
    private fun imClient(peer: Peer): Pair<V2TIMManager, List<V2TIMMessage>> {
        val c = URL(AppRunner.backend.baseUrl() + "/tecent/getUserSig").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer ${peer.token}")
        val sig = JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject["data"].asJsonObject["sign"].asString
        val heard = ArrayList<V2TIMMessage>()
        return ImServer.newClient().apply {
            messageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
                override fun onRecvNewMessage(msg: V2TIMMessage) { heard.add(msg) }
            })
            login(peer.uid, sig, null)
        } to heard
    }

    /** On [peer]'s phone: joins the call of [roomId], answers it and publishes into the room. */
    private fun answer(peer: Peer, roomId: String, type: String): ZegoExpressEngine {
        val joined = AppRunner.api("/zego/createRoom", """{"roomId":"$roomId","type":"$type"}""", peer.token)
        AppRunner.api("/zego/answerCheck", """{"roomId":"$roomId"}""", peer.token)
        AppRunner.api("/zego/answerOrHangup", """{"roomId":"$roomId","type":1}""", peer.token)
        return ZegoRoomServer.newEngine(ZegoEngineProfile(), object : IZegoEventHandler() {}).apply {
            loginRoom(roomId, ZegoUser(peer.uid))
            startPublishingStream(joined["streamId"].asString, ZegoPublishChannel.MAIN)
        }
    }

    /** The service the app started last, created and started as Android would. */
    private fun <T : android.app.Service> startedService(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get()
    }

    companion object {
        private var nextPhone = 15080000000L
    }
}
