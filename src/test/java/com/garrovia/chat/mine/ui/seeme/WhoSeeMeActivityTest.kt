/*
 * Adds one visitor on the backend and records a visit to the signed-in user, then opens 谁看过我 from
 * the Mine tab and checks the list and its total. Tapping the VIP button ends in the 订单未支付 toast,
 * and the backend still reports no VIP.
 */
package com.garrovia.chat.mine.ui.seeme

import app.user.UserManager
import com.common.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 谁看过我 on the Mine tab: the visitors from the server; buying VIP answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class WhoSeeMeActivityTest {
    private val uid get() = UserManager.instance.getUid()!!

    @Test
    fun visitorsShowAndAnUnpaidVipOrderChangesNothing() {
        val main = AppRunner.signIn(sex = 2)
        // A second user on the backend; only its name is looked for on the screen.
        val visitor = AppRunner.backend.addUser("访客甲", 1, "1990-01-01", "175", 0, 0, null, null, false)
        AppRunner.backend.recordVisit(visitor, uid)
        AppRunner.click(main, "我的")
        AppRunner.click(main, "谁看过我")
        val screen = AppRunner.next() as WhoSeeMeActivity
        AppRunner.waitFor { AppRunner.findText(screen, "访客甲") }
        assertEquals("共1位访客", screen.binding.tvTotal.text.toString())

        AppRunner.click(screen, "开通VIP查看全部访客")
        AppRunner.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "订单未支付" } }
        assertFalse(AppRunner.backend.isVip(uid))
    }
}
