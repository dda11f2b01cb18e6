/*
 * Changes price, notification and privacy settings through their screens and waits for the
 * backend's stored state to follow. touch() sends a down/up pair to a view, and settings() is the
 * Mine tab's path to the settings screen. The privacy test shows the same switch first refused
 * without VIP, then saved once the backend marks the user as VIP.
 */
package com.garrovia.chat.mine.ui.permissionset.view

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.user.UserManager
import com.common.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Price, message and privacy settings saved to the server. */
@RunWith(RobolectricTestRunner::class)
class PermissionSetActivityTest {
    private val uid get() = UserManager.instance.getUid()!!

    /** A finger's touch on [view] (down, then up): switches save only what a person presses. */
    private fun touch(view: View) {
        // Lets a second of looper time pass first, so any delayed work the screen posted has run
        // before the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val now = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // Same coordinates, 50 ms later, so the pair reads as one tap at the centre of the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun settings(main: Activity): Activity {
        AppRunner.click(main, "我的")
        AppRunner.click(main, "设置")
        return AppRunner.next()
    }

    @Test
    fun womanSetsHerMessagePriceFromTheMineTab() {
        val main = AppRunner.signIn(sex = 2)
        AppRunner.click(main, "我的")
        AppRunner.click(main, "价格设置")
        val prices = AppRunner.next() as PermissionSetActivity
        AppRunner.waitFor { AppRunner.findText(prices, "免费") }
        AppRunner.tap(prices.binding.itemMessagePrice)
        AppRunner.click(prices, "2钻石/条")
        AppRunner.click(prices, "确定")
        // The chosen 2钻石/条 option has to land on the backend as messagePriceId 3.
        AppRunner.waitFor { AppRunner.backend.mineState(uid)["messagePriceId"].asInt.takeIf { it == 3 } }
    }

    @Test
    fun fateRecommendSwitchIsSaved() {
        AppRunner.click(settings(AppRunner.signIn(sex = 1)), "消息提醒设置")
        val screen = AppRunner.next() as MsgPermissionSetActivity
        // The switch starts checked, so one touch turns it off and enableFateRecommend must become
        // 0.
        AppRunner.waitFor { screen.binding.fateRecommendSwitch.isChecked.takeIf { it } }
        touch(screen.binding.fateRecommendSwitch)
        AppRunner.waitFor { AppRunner.backend.mineState(uid)["enableFateRecommend"].asInt.takeIf { it == 0 } }
    }

    @Test
    fun privacySwitchIsVipOnly() {
        val main = AppRunner.signIn(sex = 1)
        AppRunner.click(settings(main), "隐私设置")
        val screen = AppRunner.next() as PrivateSetActivity
        touch(screen.binding.hideLocationSwitch)
        AppRunner.waitFor { AppRunner.findText(screen, "立即开通") }
        // Without VIP, the refused touch leaves the backend value at 0.
        assertEquals(0, AppRunner.backend.mineState(uid)["hideLocation"].asInt)

        AppRunner.backend.setVip(uid, true)
        // The screen is opened anew so that it reads the VIP state set just before.
        AppRunner.click(settings(main), "隐私设置")
        val again = AppRunner.next() as PrivateSetActivity
        touch(again.binding.hideLocationSwitch)
        AppRunner.waitFor { AppRunner.backend.mineState(uid)["hideLocation"].asInt.takeIf { it == 1 } }
    }
}
