/*
 * Robolectric tests that drive the wallet screens through AppRunner. Each test signs in, seeds the
 * backend through its test methods, and opens a screen either by route or by taps. It then waits
 * until the expected text shows. AppRunner.next() is read right after each action that opens an
 * activity, so the order of clicks and next() calls decides which screen each variable holds.
 * Coupon rows are tapped through tapSettledRow, which runs the main looper before it looks the row
 * up.
 */
package com.garrovia.chat.wallet.ui.wallet

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.user.Router
import app.user.UserManager
import com.common.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The wallet with the server's balance and its records; the top-up screen from the Mine tab with a coupon picked. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @Test
    fun walletShowsTheBalanceAndTheRecordOfAChange() {
        AppRunner.signIn(sex = 1)
        val uid = UserManager.instance.userInfo!!.uid
        // The income is 1250 cents. The backend's addIncome formats it as 12.50 for the balance
        // and logs "+12.50金币" under the title 聊天收益, and the records screen is checked for both
        // below.
        AppRunner.backend.addIncome(uid, 1250, "聊天收益")

        // The Mine tab's wallet item opens the web wallet (the code's choice): the native one by its route.
        Router.navigate("/wallet/index")
        val wallet = AppRunner.next()
        // waitFor repeats its block until the block gives a non-null value, so a screen that loads
        // its data after opening is given time to fill in.
        AppRunner.waitFor { AppRunner.findText(wallet, "12.50") }

        AppRunner.click(wallet, "明细")
        val records = AppRunner.next()
        AppRunner.waitFor { AppRunner.findText(records, "聊天收益") }
        AppRunner.findText(records, "+12.50金币")!!
    }

    @Test
    fun recordsOfAKindWithNoneSayTheyAreEmptyAndOfflineOfferAReload() {
        AppRunner.signIn(sex = 1)
        Router.navigate("/wallet/record")
        val records = AppRunner.next()
        // The record kind is changed in two taps: first the label of the current kind (全部记录 at the
        // start), then the kind wanted. The backend never logs a withdrawal, so 提现记录 comes back
        // empty for a new user.
        AppRunner.click(records, "全部记录")
        AppRunner.click(records, "提现记录")
        AppRunner.waitFor { AppRunner.findText(records, "暂无提现记录") }

        // The phone goes offline: an empty list says so and offers a reload, which works once it is back.
        val connectivity = records.getSystemService(ConnectivityManager::class.java)
        // The current capabilities are kept so that the same network can be restored before the
        // reload.
        val online = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        // With null capabilities, the active network reads as having none through
        // ConnectivityManager, which the app takes as being offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        // This is the same two-tap change as above: the current label 提现记录, then 充值记录. That starts
        // a fresh load while offline.
        AppRunner.click(records, "提现记录")
        AppRunner.click(records, "充值记录")
        AppRunner.waitFor { AppRunner.findText(records, "网络异常，请检查网络后重试") }
        // The failed load must show the network message in place of the empty-list text.
        assertNull(AppRunner.findText(records, "暂无充值记录"))
        // The saved capabilities are put back before the tap on 重新加载, so the reload can succeed
        // and then show the empty recharge list.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        AppRunner.click(records, "重新加载")
        AppRunner.waitFor { AppRunner.findText(records, "暂无充值记录") }
    }

    @Test
    fun topUpFromTheMineTabListsThePacksAndTakesAPickedCoupon() {
        // signIn returns the main activity; the Mine tab and its top-up entry are tapped on it.
        val main = AppRunner.signIn(sex = 1)
        val uid = UserManager.instance.userInfo!!.uid
        // The coupon takes off 500 cents (5.00) and is valid for one hour (3,600,000 ms) from the
        // backend's clock. 首充券 is the name the coupon list shows.
        AppRunner.backend.giveCoupon(uid, "首充券", 500, 3_600_000)

        AppRunner.click(main, "我的")
        AppRunner.click(main, "充值")
        val topup = AppRunner.next()
        // The backend's packs are priced at 600, 3000, 9800 and 19800 cents. 6.00元 and 98.00元 are
        // the first and the third, so seeing them means the pack list has loaded.
        AppRunner.waitFor { AppRunner.findText(topup, "6.00元") }
        AppRunner.findText(topup, "98.00元")!!

        // While no coupon is picked, the coupon line reads 不使用优惠券. Tapping it opens the coupon
        // list as the next activity.
        AppRunner.click(topup, "不使用优惠券")
        val coupons = AppRunner.next()
        AppRunner.waitFor { AppRunner.findText(coupons, "首充券") }
        tapSettledRow(coupons, "首充券")
        AppRunner.click(coupons, "确定")
        // The 500-cent coupon shows as -5.00元 after its name once the pick comes back to the
        // top-up screen.
        AppRunner.waitFor { AppRunner.findText(topup, "首充券 -5.00元") }
        // Confirming the pick must also finish the coupon screen.
        assertEquals(true, coupons.isFinishing)
    }

    /**
     * A tap on the row showing [text] once its list has settled: the coupon list redraws its
     * countdowns every second, and a row tapped before that redraw is laid out has no position yet.
     */
    private fun tapSettledRow(activity: Activity, text: String) {
        val looper = shadowOf(Looper.getMainLooper())
        // One second of main-looper time lets the first countdown redraw run before the row is
        // looked up.
        looper.idleFor(Duration.ofSeconds(1))
        val list = row(AppRunner.findText(activity, text)!!).parent as RecyclerView
        var waited = 0
        // The loop polls in 10 ms steps until the list has no pending adapter update and no
        // running animation. The counter caps it at 100 rounds, about one more second, so it ends
        // even if the list never settles.
        while ((list.hasPendingAdapterUpdates() || list.isAnimating) && waited++ < 100) looper.idleFor(Duration.ofMillis(10))
        // The row is looked up again, because the redraw may have bound the text to a different
        // view from the one found above.
        row(AppRunner.findText(activity, text)!!).performClick()
        // This runs the work the click posted, so the pick is recorded before the caller taps 确定.
        looper.idle()
    }

    /** The list row that holds [view]. */
    private fun row(view: View): View {
        var v = view
        // The loop climbs from the text view until its parent is the RecyclerView. For a view not
        // inside a RecyclerView, the cast fails once the parents stop being Views.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }
}
