/*
 * Drives two purchase flows through AppRunner and its backend. Each test first sets the user's
 * diamond balance, then taps through the screens. It then checks the order the backend recorded,
 * the latest toast and the balance. An order's map value is read as its paid flag, which stays
 * false until backend.payOrder is called. The steps must run in this order because each waitFor
 * polls for the screen or record that the previous tap produced.
 */
package com.garrovia.chat.common.dialog

import android.content.pm.PackageInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.user.Router
import app.user.UserManager
import com.common.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * BuyDiamondListDialog from a heart the balance does not cover; its order stays unpaid until the
 * test's own pay notice, then the wallet shows the diamonds. BuyVipDialog from a VIP-only setting:
 * an unpaid order leaves the user without VIP, and a diamond exchange the balance does not cover is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseDialogsTest {
    @Test
    fun boughtDiamondsStayUnpaidUntilThePaymentIsMade() {
        // She is added before signIn, so the home list the main screen loads already holds her
        // row.
        AppRunner.backend.addUser("小雨", 2, "1998-01-01", "165", 0, 0, null, null, false)
        val main = AppRunner.signIn(sex = 1)
        val uid = UserManager.instance.userInfo!!.uid
        // A zero balance ensures the heart below cannot be paid for.
        AppRunner.backend.setDiamonds(uid, 0)
        // row climbs from her name to the list's direct child, and that item view is what gets
        // tapped.
        AppRunner.tap(row(AppRunner.waitFor { AppRunner.findText(main, "小雨") }))
        val detail = AppRunner.next()
        // A heart the balance does not cover: the server refuses it and the diamond purchase opens.
        AppRunner.tap(AppRunner.waitFor { AppRunner.findText(detail, "心动") })

        // The pay button's label starts with 立即支付 and goes on with a part not fixed here, so it is
        // matched by prefix and its full text is passed to click.
        val pay = AppRunner.waitFor { AppRunner.visibleTexts(detail).firstOrNull { it.startsWith("立即支付") } }
        AppRunner.click(detail, pay)
        // orders(uid) maps each order key to its paid flag; the first entry is the order the pay
        // tap created.
        val order = AppRunner.waitFor { AppRunner.backend.orders(uid).entries.firstOrNull() }
        // Waiting for this toast ensures the payment attempt has finished before the unpaid state
        // is asserted.
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "支付未完成" } }
        assertEquals(false, order.value)
        assertEquals(0L, AppRunner.backend.diamonds(uid))

        // This only marks the order paid on the backend, so the wallet opened next has to fetch
        // the new balance.
        AppRunner.backend.payOrder(order.key)
        Router.navigate("/wallet/index")
        val wallet = AppRunner.next()
        // After payment, only the wallet's visible text is checked, for the string 60.
        AppRunner.waitFor { AppRunner.findText(wallet, "60") }
    }

    @Test
    fun vipOrderLeavesTheUserWithoutVipAndAShortExchangeIsRefused() {
        // Registers this package with Robolectric's package manager, so the app finds it installed
        // when it checks for it.
        val packageInfo = PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(packageInfo)
        AppRunner.signIn(sex = 1)
        val uid = UserManager.instance.userInfo!!.uid
        // The balance is set to a known 100, so the refused exchange below can be shown to leave
        // it untouched.
        AppRunner.backend.setDiamonds(uid, 100)

        Router.navigate("/private/setting")
        val settings = AppRunner.next()
        // This is the VIP-only switch; toggling it without VIP opens the shop on the settings
        // screen.
        val hide = AppRunner.waitFor { AppRunner.findText(settings, "隐藏位置") }
        hide.isPressed = true   // a touch: the screen sends only the switches a finger changed
        AppRunner.tap(hide)
        AppRunner.waitFor { AppRunner.findText(settings, "钻石兑换") }   // the shop has loaded

        AppRunner.click(settings, "立即开通")   // the first pay type, Alipay
        // VIP orders are kept apart from diamond orders; the value is again the paid flag.
        val order = AppRunner.waitFor { AppRunner.backend.vipOrders(uid).entries.firstOrNull() }
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "支付未完成" } }
        assertEquals(false, order.value)
        assertFalse(AppRunner.backend.isVip(uid))

        // Selects the diamond exchange row, so the second 立即开通 pays with diamonds instead of the
        // first pay type.
        AppRunner.tap(row(AppRunner.findText(settings, "钻石兑换")!!))
        AppRunner.click(settings, "立即开通")
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "钻石不足，请充值" } }
        // The balance is still 100, which shows the refused exchange took no diamonds.
        assertEquals(100L, AppRunner.backend.diamonds(uid))
        assertFalse(AppRunner.backend.isVip(uid))
    }

    /** The list row that holds [view]. */
    private fun row(view: View): View {
        var v = view
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }
}
