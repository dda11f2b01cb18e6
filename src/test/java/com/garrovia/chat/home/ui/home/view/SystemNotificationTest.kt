/*
 * Sends messages to the signed-in user from a separate IM client logged in as the system account,
 * then opens its notice screen through ChatLauncher and reads rows from the RecyclerView. The
 * first test covers plain and custom messages, a message arriving while the screen is open, and a
 * notice's link. The second checks that the first load holds the newest page and that reaching the
 * top loads the older ones ahead of it.
 */
package com.garrovia.chat.home.ui.home.view

import android.os.Looper
import android.widget.TextView
import app.user.ChatLauncher
import app.user.UserManager
import com.common.AppRunner
import com.tencent.imsdk.v2.ImServer
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.R
import java.time.Duration

/** The system sender's messages, as the unreplied list's row for it (ChatLauncher.openService) opens them. */
@RunWith(RobolectricTestRunner::class)
class SystemNotificationTest {

    /** The system account ("1001") logged in to the IM replacement on a client of its own. */
    private fun systemSender(): V2TIMManager = ImServer.newClient().also { it.login("1001", "system", null) }

    private fun V2TIMManager.send(message: V2TIMMessage) {
        // Always addressed to the signed-in user, whose uid is read at send time.
        messageManager().sendMessage(message, UserManager.instance.getUid()!!, null, 0, false, null, null)
    }

    private fun V2TIMManager.sendText(text: String) = send(messageManager().createTextMessage(text))

    private fun open(): SystemNotificationActivity {
        ChatLauncher.openService("1001", null, "系统通知")
        return AppRunner.next() as SystemNotificationActivity
    }

    /** The text the row at adapter [position] shows, once the list has it laid out. */
    private fun rowText(screen: SystemNotificationActivity, position: Int): String {
        screen.binding.recyclerView.scrollToPosition(position)
        // A row has no ViewHolder until the list has laid it out after the scroll, so its lookup
        // is polled.
        val row = AppRunner.waitFor { screen.binding.recyclerView.findViewHolderForAdapterPosition(position) }
        return row.itemView.findViewById<TextView>(R.id.tv_notification_content).text.toString()
    }

    @Test
    fun showsTheSystemMessagesAddsANewOneAtTheEndAndFollowsANoticesLink() {
        AppRunner.signIn(sex = 2)
        val system = systemSender()
        system.sendText("欢迎来到这里")
        system.send(system.messageManager().createCustomMessage(
            """{"type":11,"title":"常用语","content":"去添加常用语","router":"/add/commonWords"}""".toByteArray()))
        system.sendText("你的头像审核通过")
        val screen = open()
        AppRunner.waitFor { screen.binding.recyclerView.adapter?.itemCount?.takeIf { it == 3 } }
        assertEquals(listOf("欢迎来到这里", "去添加常用语", "你的头像审核通过"), (0..2).map { rowText(screen, it) })

        system.sendText("你有一位新访客")
        AppRunner.waitFor { screen.binding.recyclerView.adapter?.itemCount?.takeIf { it == 4 } }
        assertEquals("你有一位新访客", rowText(screen, 3))
        // The new message is appended: it takes index 3, and the former last row stays at 2.
        assertEquals("你的头像审核通过", rowText(screen, 2))

        AppRunner.click(screen, "去添加常用语")
        assertTrue(AppRunner.next() is AddTopicActivity)
    }

    @Test
    fun scrollingToTheTopPrependsTheOlderPage() {
        AppRunner.signIn(sex = 2)
        val system = systemSender()
        (1..25).forEach { system.sendText("通知$it") }
        val screen = open()
        val list = screen.binding.recyclerView
        AppRunner.waitFor { list.adapter?.itemCount?.takeIf { it == 20 } }
        // With 25 messages the first page holds the newest 20, 通知6 to 通知25.
        assertEquals(listOf("通知6", "通知25"), listOf(0, 19).map { rowText(screen, it) })
        // a person's scroll back up to the first row, which stops there
        list.smoothScrollToPosition(0)
        // Advances the main looper so the animated scroll reaches the top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        AppRunner.waitFor { list.adapter?.itemCount?.takeIf { it == 25 } }
        // The five older messages go in front, which shifts 通知6 from index 0 to index 5.
        assertEquals(listOf("通知1", "通知5", "通知6", "通知25"), listOf(0, 4, 5, 24).map { rowText(screen, it) })
    }
}
