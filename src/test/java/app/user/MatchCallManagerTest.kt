/*
 * Feeds MatchCallManager the JSON of a socket match offer while a user is signed in against the
 * backend replacement. It checks the dialog that appears, the call room the server records, and
 * the offer id reported when the dialog is closed. `peer` registers the other side over the plain
 * API, and a counter in the companion gives each peer a new phone number. Before each test both
 * call managers are reset and the main looper is drained, so no call from an earlier test is still
 * running.
 */
package app.user

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.common.AppRunner
import com.garrovia.chat.im.view.AudioChatActivity
import com.garrovia.chat.im.view.VideoChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import res.R
import rtc.CallManager
import rtc.VgaManager

/** A match offer from the socket (code 1008) shows its dialog; accepting starts the call, closing drops it. */
@RunWith(RobolectricTestRunner::class)
class MatchCallManagerTest {
    @Before
    fun noCallRunning() {
        CallManager.resetCall()
        VgaManager.instance.resetCall()
        // Runs whatever the two resets posted before the test begins.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aVideoMatchOfferShowsItsDialogAndAnsweringStartsTheVideoCall() {
        val her = peer(2, "匹配小美")
        val main = AppRunner.signIn(sex = 1)
        // Gives the signed-in user 100 diamonds; the offer text prices the call at 40 per minute.
        AppRunner.backend.grantDiamonds(UserManager.instance.getUid()!!, 100)
        // Both permissions are granted so the video call can start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // As HomeViewModel hands on the socket's 1008 message.
        MatchCallManager.handleMatchCall("""{"fastMatchType":1,"fastMatchLogId":"7","userId":"${her.uid}","nickname":"匹配小美","price":"40钻石/分钟"}""")
        AppRunner.waitFor { AppRunner.findText(main, "匹配小美") }
        // The tap goes to the text's parent, which holds the answer button's listener.
        AppRunner.tap(AppRunner.findText(main, "正常接听")!!.parent as View) // its button
        val screen = AppRunner.next() as VideoChatActivity
        // Waits until CallManager holds a room; the server's record of that room must name the
        // peer as callee.
        val room = AppRunner.waitFor { CallManager.room }
        assertEquals(her.uid, AppRunner.backend.callRoom(room.roomId).calleeUid)
        // The offer carries `fastMatchLogId` as the string "7", and the call bean holds it as the
        // number 7.
        assertEquals(7, CallManager.callBean?.fastMatchLogId)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aVoiceOfferWithTheMicrophoneRefusedShowsTheRefusedDialogAndClosingDropsIt() {
        val him = peer(1, "匹配小刚")
        val main = AppRunner.signIn(sex = 2)
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO)
        MatchCallManager.handleMatchCall("""{"fastMatchType":2,"fastMatchLogId":"8","userId":"${him.uid}","nickname":"匹配小刚"}""")
        AppRunner.waitFor { AppRunner.findText(main, "有人想和你语音聊天") }
        AppRunner.click(main, "接听")
        // Answers the permission request the app just made by denying every permission in it, with
        // a result array of the same size.
        val asked = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(AppRunner.findText(main, main.getString(R.string.request_audio_refuse_hint)))
        // `generateSequence` stops at the first null, so this drains every activity started so
        // far. No chat screen may be among them.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertFalse(started.any { it.component?.className == AudioChatActivity::class.java.name })

        // The offer dialog is held through a weak reference. Either `!!` fails if it is already
        // gone.
        val offer = MatchCallManager.popupRef!!.get()!!
        AppRunner.tap(offer.findViewById<View>(R.id.c))
        assertNull(AppRunner.findText(main, "有人想和你语音聊天"))
        // The close is reported to the backend asynchronously, so the test waits for a non-empty
        // list and then expects exactly the offer's log id "8".
        AppRunner.waitFor { AppRunner.backend.closedMatchOffers(UserManager.instance.getUid()!!).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("8"), AppRunner.backend.closedMatchOffers(UserManager.instance.getUid()!!))
    }

    private class Peer(val uid: String)

    /** Another registered user (over the API, as their phone does). */
    private fun peer(sex: Int, nickname: String): Peer {
        /**
         * Peer numbers count up from 15090000000, which keeps them apart from AppRunner's sign-in
         * numbers.
         */
        val phone = (nextPhone++).toString()
        AppRunner.api("/code/sendCode", """{"phone":"$phone","type":1}""")
        /**
         * The login must follow `sendCode`, because `smsCode` reads the code the backend issued
         * for that phone.
         */
        val login = AppRunner.api("/customer/phonelogin", """{"account":"$phone","code":"${AppRunner.backend.smsCode(phone)}"}""")
        /**
         * The profile is completed with the new token, which makes the peer a registered user with
         * the given sex.
         */
        AppRunner.api("/user/editForNewUser", """{"nickname":"$nickname","sex":$sex,"birthday":"1998-01-01"}""", login["token"].asString)
        return Peer(login["uid"].asString)
    }

    companion object {
        private var nextPhone = 15090000000L
    }
}
