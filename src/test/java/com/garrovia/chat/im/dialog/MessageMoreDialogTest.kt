/*
 * Drives the chat screen's more menu end to end under Robolectric. Each test signs in, makes a
 * second user on the backend, opens the chat with them and picks menu items by their visible text.
 * Results are checked on both sides: the backend's blacklist and remark records, and the screen's
 * own state, such as whether the input box is enabled. Every check goes through AppRunner.waitFor,
 * whose block gives null until the awaited state holds; takeIf { it } turns a false into that
 * null.
 */
package com.garrovia.chat.im.dialog

import app.user.ChatLauncher
import app.user.UserManager
import com.common.AppRunner
import com.garrovia.chat.im.view.MessageFragment
import com.garrovia.chat.im.view.P2PMessageActivity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat's "more" actions (MessageMoreDialog): block and unblock, pin, remark. */
@RunWith(RobolectricTestRunner::class)
class MessageMoreDialogTest {
    /** ARouter keeps the Application it started with; each test's Android makes a new one. */
    @Before
    fun routesStartFromThisTestsApp() {
        // The field is static, hence the null receiver; isAccessible lets reflection write it
        // whatever its declared visibility.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, org.robolectric.RuntimeEnvironment.getApplication())
    }

    /**
     * Opens the chat as the app's screens do and returns the activity with its message fragment,
     * found by the fragment's tag. It returns only once the input box is enabled, so callers start
     * with a chat that takes typing.
     */
    private fun openChat(peerUid: String, name: String): Pair<P2PMessageActivity, MessageFragment> {
        ChatLauncher.openChat(peerUid, null, name)
        val chat = AppRunner.next() as P2PMessageActivity
        val fragment = chat.supportFragmentManager.findFragmentByTag(MessageFragment.TAG) as MessageFragment
        AppRunner.waitFor { fragment.binding.inputEdit.isEnabled.takeIf { it } }
        return chat to fragment
    }

    /**
     * Taps the more icon, waits until the item with the given text shows, then clicks it by that
     * same text.
     */
    private fun more(chat: P2PMessageActivity, item: String) {
        AppRunner.tap(chat.binding.moreIcon)
        AppRunner.click(chat, AppRunner.waitFor { AppRunner.findText(chat, item) }.text.toString())
    }

    @Test
    fun blockStopsTheChatAndUnblockOpensItAgain() {
        AppRunner.signIn(sex = 1)
        val me = UserManager.instance.getUid()!!
        val peer = AppRunner.backend.addUser("小壬", 2, "1998-01-01", "165", 0, 0, null, null, false)
        val (chat, fragment) = openChat(peer, "小壬")
        more(chat, "拉黑")
        // The block shows on the backend first, as the peer's uid in the signed-in user's
        // blacklist; only then does the input box turn off.
        AppRunner.waitFor { AppRunner.backend.blacklistOf(me).contains(peer).takeIf { it } }
        AppRunner.waitFor { (!fragment.binding.inputEdit.isEnabled).takeIf { it } }
        more(chat, "取消拉黑")
        // Unblocking must empty the blacklist and turn the input back on.
        AppRunner.waitFor { AppRunner.backend.blacklistOf(me).isEmpty().takeIf { it } }
        AppRunner.waitFor { fragment.binding.inputEdit.isEnabled.takeIf { it } }
    }

    @Test
    fun pinAndRemarkFromTheMoreDialog() {
        AppRunner.signIn(sex = 1)
        val me = UserManager.instance.getUid()!!
        val peer = AppRunner.backend.addUser("小癸", 2, "1998-01-01", "165", 0, 0, null, null, false)
        val (chat, fragment) = openChat(peer, "小癸")
        fragment.binding.inputEdit.setText("你好")
        AppRunner.tap(fragment.binding.sendIcon)
        more(chat, "置顶聊天")
        var pinned: Boolean? = null
        AppRunner.waitFor {
            // Each round asks the IM SDK for the conversation whose id is the peer's uid with the
            // c2c_ prefix. The callback may answer later, so pinned stays null and the wait goes
            // on until a round sees the conversation pinned.
            V2TIMManager.getConversationManager().getConversation("c2c_$peer", object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(c: V2TIMConversation) { pinned = c.isPinned }
                override fun onError(code: Int, desc: String?) {}
            })
            pinned?.takeIf { it }
        }

        more(chat, "设置备注")
        // The remark dialog's edit box is found through the activity's decor view and waited for
        // until it appears.
        val edit = AppRunner.waitFor { chat.window.decorView.findViewById<android.widget.EditText>(res.R.id.et_remark) }
        edit.setText("老同学")
        AppRunner.click(chat, "确定")
        // The wait ends once the backend holds any remark for the pair; the next line checks its
        // value.
        AppRunner.waitFor { AppRunner.backend.remarkOf(me, peer) }
        assertEquals("老同学", AppRunner.backend.remarkOf(me, peer))
        // The chat's title shows it at once, and the dialog opens with it.
        AppRunner.waitFor { chat.binding.nameText.text.toString().takeIf { it == "老同学" } }
        // An empty remark clears it (the dialog sends it as a cancel).
        more(chat, "设置备注")
        val again = AppRunner.waitFor { chat.window.decorView.findViewById<android.widget.EditText>(res.R.id.et_remark) }
        // Reopened, the dialog starts out holding the saved remark.
        assertEquals("老同学", again.text.toString())
        again.setText("")
        AppRunner.click(chat, "确定")
        // The remark counts as cleared once the backend's lookup gives null.
        AppRunner.waitFor { (AppRunner.backend.remarkOf(me, peer) == null).takeIf { it } }
        assertNull(AppRunner.backend.remarkOf(me, peer))
    }
}
