/*
 * Signs in, seeds data on the backend and reads the Mine tab's views and the backend's state after
 * taps. The first test checks the nickname, the fan count and a saved online status. The second
 * enters an invite code the backend does not know and checks that nothing gets bound.
 */
package com.garrovia.chat.home.ui.home.view

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.user.UserManager
import com.common.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Mine tab of a signed-in user: profile, counts, online status, invite code. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private val uid get() = UserManager.instance.getUid()!!

    @Test
    fun mineTabShowsProfileAndCountsAndSavesOnlineStatus() {
        val main = AppRunner.signIn(sex = 2, nickname = "小美")
        val fan = AppRunner.backend.addUser("粉丝甲", 1, "1990-01-01", "175", 0, 0, null, null, false)
        AppRunner.backend.setFollow(fan, uid, true)
        AppRunner.click(main, "我的")
        AppRunner.waitFor { AppRunner.findText(main, "ID：$uid") }
        // single() throws unless exactly one MineFragment is attached, so the bindings read below
        // belong to the shown tab.
        val mine = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        assertEquals("小美", mine.binding.textFive.text.toString())
        // the fans count stands on the first line of its two-line label (0 before the server answers)
        AppRunner.waitFor { mine.binding.tvFans.text.toString().takeIf { it.startsWith("1") && it.contains("粉丝") } }

        AppRunner.click(main, "在线")
        AppRunner.click(main, "加油")
        // The status is judged by what the backend saved, not by the label alone, which is checked
        // after.
        AppRunner.waitFor { AppRunner.backend.mineState(uid)["onlineState"].asInt.takeIf { it == 2 } }
        assertEquals("加油", mine.binding.textThirteen.text.toString())
    }

    @Test
    fun wrongInviteCodeShowsItsMessageAndBindsNothing() {
        val main = AppRunner.signIn(sex = 1)
        AppRunner.click(main, "我的")
        AppRunner.click(main, "填写邀请码")
        val dialogInput = AppRunner.waitFor { main.window.decorView.findViewById<TextView>(com.yunzhimemg.chuai.R.id.et_input) }
        // A code the backend has no record of in this run, as the expected message shows.
        dialogInput.text = "00000"
        AppRunner.click(main, "确定")
        AppRunner.waitFor { AppRunner.findText(main, "邀请码不存在，请重新输入") }
        assertNull(AppRunner.backend.mineState(uid)["boundInviteCode"])
    }
}
