/*
 * Shows a plain text message. The text view first gets the shared message style. TextRenderer then
 * draws the payload's extra, passing false as its third argument, or a fallback parse-error notice
 * when the message or its extra is null.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import res.R2
import com.garrovia.chat.common.extension.applyMessageStyle
import com.garrovia.chat.common.net.entity.ImMessageInfo
import text.TextRenderer

class TextMessageHolder(view: View) : BaseMessageHolder(view) {
    override val layoutRes: Int
        get() = R2.LayoutRes.itemMessageText

    var messageView: TextView? = null

    override fun initViews() {
        messageView = itemView?.findViewById(R2.IdRes.messageText)
    }

    override fun bind(info: ImMessageInfo?, position: Int) {
        messageView?.let { applyMessageStyle(it,info) }
        val messageText = info?.extra?.toString() ?: "抱歉，消息解析错误"
        TextRenderer.render(messageView!!, messageText, false)
    }

}
