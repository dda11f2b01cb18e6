/*
 * Robolectric tests that act on the backend directly and check what the signed-in app shows once
 * the backend's socket message reaches it. Each test first calls signInConnected, which returns
 * only after the backend has recorded a notice from the app's socket. A message pushed after that
 * therefore has a connected client in the user's room. @Before clears any call left in CallManager
 * and VgaManager. peer registers other users over the HTTP API, using phone numbers from a counter
 * that every test of the class shares.
 */
package home.vm

import android.Manifest
import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import app.user.Router
import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.im.view.VideoChatActivity
import com.garrovia.chat.login.ui.cover.LoginCoverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rtc.CallManager
import rtc.VgaManager
import java.time.Duration

/**
 * What the backend does reaches the signed-in app through the socket and shows: a ban logs
 * out to the login cover (1001); a match offer shows its popup and accepting starts the call (1008);
 * a diamond coupon shows its gift popup, whose recharge opens the diamond list (1004); a VIP order
 * paid on the pay platform completes the purchase the shop left waiting (1020); the operators'
 * notices show as a toast (1005), the love-connect limit (1016), recommended users (1014) and a
 * dialog following its link (1007), and a freeze sets the user's state (1017).
 */
@RunWith(RobolectricTestRunner::class)
class SocketCodesTest {
    @Before
    fun noCallRunning() {
        CallManager.resetCall()
        VgaManager.instance.resetCall()
        // This runs what the two resets posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in and waits until the app's socket is connected and has told the server it is in front. */
    private fun signInConnected(sex: Int): Pair<Activity, String> {
        val main = AppRunner.signIn(sex = sex)
        val uid = UserManager.instance.getUid()!!
        // Each round moves the main looper on by 100 ms so the app's delayed work can run. The
        // block gives null, which waitFor treats as "not yet", until the backend holds at least
        // one online notice from this uid.
        AppRunner.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            AppRunner.backend.onlineNotices(uid).takeIf { it.isNotEmpty() }
        }
        return main to uid
    }

    @Test
    fun aBanLogsTheUserOutToTheLoginCover() {
        val (_, uid) = signInConnected(sex = 2)
        // On the backend, setPunished also pushes code 1001 to the user's room. The app must
        // answer by opening the login cover and clearing its stored login token.
        AppRunner.backend.setPunished(uid, true)
        assertTrue(AppRunner.next() is LoginCoverActivity)
        assertEquals("", UserManager.getLoginToken())
    }

    @Test
    fun aMatchOfferShowsItsPopupAndAcceptingStartsTheCall() {
        // A woman (sex 2) is registered so that the man who signs in next can be offered a call
        // with her.
        val her = peer(2, "速配小美")
        val (main, uid) = signInConnected(sex = 1)
        // The grant is 100 diamonds. The peer's default video price is 40 a minute, and the
        // backend refuses a caller whose diamonds are below that price with CALL_BALANCE_LOW, so
        // 100 lets the call be opened.
        AppRunner.backend.grantDiamonds(uid, 100)
        // Camera and microphone are granted up front, so the call screen does not depend on a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // On the backend, type 1 is a video match (2 would be voice). The popup then shows the
        // peer and her per-minute price.
        AppRunner.backend.offerMatch(uid, her, 1)
        // (her name shows on the home list too: the popup is known by its button)
        AppRunner.tap(AppRunner.waitFor { AppRunner.findText(main, "正常接听") }.parent as View)
        assertTrue(AppRunner.next() is VideoChatActivity)
        // The test waits until the call manager holds a room, then looks that room up on the
        // backend. The backend must name the peer as callee, which shows the app opened the call
        // with her.
        val room = AppRunner.waitFor { CallManager.room }
        assertEquals(her, AppRunner.backend.callRoom(room.roomId).calleeUid)
    }

    @Test
    fun aDiamondCouponShowsTheGiftPopupWhoseRechargeOpensTheDiamondList() {
        val (main, uid) = signInConnected(sex = 1)
        // The coupon is for 600 cents (6.00) and is valid for a day (86,400,000 ms). giveCoupon
        // pushes code 1004 with the name as title and a validity line starting with 有效期至, and the
        // next two lines check for both.
        AppRunner.backend.giveCoupon(uid, "新人钻石券", 600, 86_400_000)
        AppRunner.waitFor { AppRunner.findText(main, "新人钻石券") }
        assertTrue(AppRunner.visibleTexts(main).any { it.startsWith("有效期至") })
        AppRunner.click(main, "去充值")
        // The diamond list is known by its pay button, whose text starts with 立即支付. The coupon
        // popup must be gone by then.
        AppRunner.waitFor { AppRunner.visibleTexts(main).firstOrNull { it.startsWith("立即支付") } }
        assertEquals(null, AppRunner.findText(main, "新人钻石券"))
    }

    @Test
    fun aVipOrderPaidOnThePayPlatformCompletesTheWaitingPurchase() {
        // A package under the Alipay app's name is installed in the shadow package manager, so the
        // app finds it when it looks that package up.
        val alipay = PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(alipay)
        val (_, uid) = signInConnected(sex = 1)
        Router.navigate("/private/setting")
        val settings = AppRunner.next()
        val hide = AppRunner.waitFor { AppRunner.findText(settings, "隐藏位置") }
        // isPressed is set by hand before the tap, as a finger on the switch would leave it. On
        // the backend, hiding the location is a privacy setting that needs VIP.
        hide.isPressed = true
        AppRunner.tap(hide)
        AppRunner.waitFor { AppRunner.findText(settings, "钻石兑换") }   // the VIP shop has loaded
        AppRunner.click(settings, "立即开通")
        // 立即开通 creates a VIP order on the backend; its number is read from vipOrders once it
        // exists.
        val order = AppRunner.waitFor { AppRunner.backend.vipOrders(uid).entries.firstOrNull() }
        // Nothing has paid the order yet, so the app reports 支付未完成 first.
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "支付未完成" } }

        // payVipOrder marks the order paid, sets VIP on the backend and pushes code 1020. The app
        // must then finish the purchase it left waiting and show 购买成功.
        AppRunner.backend.payVipOrder(order.key)
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "购买成功" } }
        assertEquals(true, UserManager.instance.userInfo!!.isVip)
        // Once the user is VIP, the open button must be gone from the settings screen.
        assertEquals(null, AppRunner.findText(settings, "立即开通"))
    }

    @Test
    fun theOperatorsNoticesShowAsTheirPopupsAndSetTheUsersState() {
        val (main, uid) = signInConnected(sex = 1)
        val her = peer(2, "推荐小美")
        // notify sends any code with the given object as the socket message's data. Here code
        // 1005's content must come back as a toast.
        AppRunner.backend.notify(uid, 1005, json("""{"content":"今晚十点系统维护"}"""))
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "今晚十点系统维护" } }
        // This notice has type 2, a title and a content. The checks below expect the 设置常用语 text
        // and no 去聊天 button for it.
        AppRunner.backend.notify(uid, 1016, json("""{"title":"今日心动已达上限","content":"设置常用语让她先认识你","type":2}"""))
        AppRunner.waitFor { AppRunner.findText(main, "今日心动已达上限") }
        assertTrue(AppRunner.findText(main, "设置常用语") != null)
        assertEquals(null, AppRunner.findText(main, "去聊天"))
        // The recommend list names the peer by the uid that is put into the JSON, with the
        // nickname she registered under.
        AppRunner.backend.notify(uid, 1014, json("""{"recommend":[{"uid":"$her","nickname":"推荐小美"}]}"""))
        AppRunner.waitFor { AppRunner.findText(main, "为你推荐") }
        AppRunner.backend.notify(uid, 1017, json("""{"type":1}"""))
        // takeIf turns a false isFrozen into null, so waitFor keeps polling until the 1017 notice
        // with type 1 has frozen the user.
        AppRunner.waitFor { UserManager.instance.isFrozen().takeIf { it } }

        // The router is the path the dialog's button follows, and 去看看 is that button's text. The
        // next screen must be the one that path names.
        AppRunner.backend.notify(uid, 1007, json("""{"title":"新消息提醒","content":"有人在等你回复","buttonText":"去看看","router":"/contact/reply"}"""))
        AppRunner.click(main, "去看看")
        assertTrue(AppRunner.next() is com.garrovia.chat.home.ui.home.view.MsgNoReplyActivity)
    }

    @Test
    fun aStateNoticeWithoutItsTypeChangesNothingAndLaterNoticesStillShow() {
        val (_, uid) = signInConnected(sex = 2)
        // A 1018 notice with an empty object lacks its type. The 1005 toast that follows shows the
        // socket handling went on after it.
        AppRunner.backend.notify(uid, 1018, json("{}"))
        AppRunner.backend.notify(uid, 1005, json("""{"content":"今晚十点系统维护"}"""))
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "今晚十点系统维护" } }
    }

    /**
     * Gson's parser is used here; asJsonObject throws if the text is not a JSON object.
     */
    private fun json(text: String) = com.google.gson.JsonParser.parseString(text).asJsonObject

    /** Another registered user (over the API, as their phone does); their uid. */
    private fun peer(sex: Int, nickname: String): String {
        // Numbers count up from 15190000000, which has 11 digits and starts with 1, as the
        // backend's phone pattern requires. The counter lives in the companion object, so it keeps
        // counting across the class's test instances and no number is used twice.
        val phone = (nextPhone++).toString()
        // Type 1 is the code type the backend's phone login accepts. The code is then read
        // straight from the backend.
        AppRunner.api("/code/sendCode", """{"phone":"$phone","type":1}""")
        val login = AppRunner.api("/customer/phonelogin", """{"account":"$phone","code":"${AppRunner.backend.smsCode(phone)}"}""")
        // The login's token authorizes the profile edit. The backend refuses a nickname another
        // user holds (4003), so each call passes a distinct one.
        AppRunner.api("/user/editForNewUser", """{"nickname":"$nickname","sex":$sex,"birthday":"1998-01-01"}""", login["token"].asString)
        return login["uid"].asString
    }

    companion object {
        private var nextPhone = 15190000000L
    }
}
