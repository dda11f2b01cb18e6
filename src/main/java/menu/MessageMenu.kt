/*
 * Builds the long-press popup for a chat message. create picks the actions that apply to the
 * message and pairs each label with a click action. MenuPopup lays those pairs out as white text
 * items in a row attached to the pressed view. Revoke is only forwarded to the adapter's listener.
 * Delete goes through CallManager and, on success, edits the caller's data list and notifies the
 * adapter.
 */
package menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.list.ChatMessageAdapter
import app.viewscope.DisplayUtils
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.util.AppToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import messaging.CallManager
import res.R

/**
 * The long-press menu of a chat message: copy (text), revoke (an own sent message, within two
 * minutes; the chat screen confirms it, listener onMore) and delete (from this user's history).
 */
class MessageMenu private constructor() {
    companion object {
        val instance: MessageMenu by lazy { MessageMenu() }

        /** How long after sending a message may be revoked, in seconds. */
        const val REVOKE_SECONDS = 120
    }

    fun create(
        context: Context,
        clickView: View,
        position: Int,
        message: ImMessageInfo,
        data: MutableList<ImMessageInfo>,
        adapter: ChatMessageAdapter?,
    ): BasePopupView {
        val items = ArrayList<Pair<String, () -> Unit>>()
        // Copy is offered only for msgType 0, the text type that CallManager assigns. It copies
        // the message's extra, or an empty string when extra is null.
        if (message.msgType == 0) {
            items.add("复制" to {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("message", message.extra?.toString() ?: ""))
                AppToast.show("已复制")
            })
        }
        // msgTime is in seconds, so the clock is divided by 1000 first. For example, a message
        // sent at 1000 s and pressed at 1100 s has age 100 and can be revoked; pressed at 1121 s,
        // it cannot.
        val age = System.currentTimeMillis() / 1000 - message.msgTime
        // The revoke test is inclusive, so a message exactly 120 seconds old still qualifies,
        // provided it is the user's own message with status 2.
        if (message.isSelf && message.status == 2 && age <= REVOKE_SECONDS) {
            items.add("撤回" to { adapter?.listener?.onMore(clickView, position, message) })
        }
        // Delete is always offered. The message leaves data only after IM reports success, so a
        // failed delete leaves the list untouched.
        items.add("删除" to {
            CallManager.deleteMessages(listOf(message)) { deleted ->
                if (deleted) {
                    data.remove(message)
                    adapter?.notifyChange(4, 0)
                }
            }
        })
        // isDestroyOnDismiss(true) means each popup is discarded when it closes and is never
        // reused. hasShadowBg(false) leaves the chat undimmed behind the menu.
        return XPopup.Builder(context)
            .atView(clickView)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .asCustom(MenuPopup(context, items))
    }

    /** The menu's row of actions over the message. */
    class MenuPopup(context: Context, private val items: List<Pair<String, () -> Unit>>) : AttachPopupView(context) {
        override fun getImplLayoutId(): Int = R.layout.layout_message_menu

        override fun onCreate() {
            super.onCreate()
            val row = popupImplView.findViewById<LinearLayout>(R.id.ll_message_menu)
            for ((title, action) in items) {
                val item = TextView(context)
                item.text = title
                item.gravity = Gravity.CENTER
                item.setTextColor(0xFFFFFFFF.toInt())
                // The sides get 12 dp of padding and the top and bottom half of that. For example,
                // if dpToPx gives 36 px, the padding is 36, 18, 36, 18.
                val padding = DisplayUtils.dpToPx(12)
                item.setPadding(padding, padding / 2, padding, padding / 2)
                item.setOnClickListener {
                    // Dismissing before the action runs means every item closes the menu, whatever
                    // its action does.
                    dismiss()
                    action()
                }
                row.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }
}
