/*
 * Reuses the text message layout and view id but ignores the message content. It styles the bubble
 * and always shows a fixed notice asking the user to upgrade the app from the store to view this
 * content.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import res.R2
import com.garrovia.chat.common.extension.applyMessageStyle
import com.garrovia.chat.common.net.entity.ImMessageInfo

class UnsupportedMessageHolder(view: View) : BaseMessageHolder(view) {
    override val layoutRes: Int
        get() = R2.LayoutRes.itemMessageText

    var messageView: TextView? = null

    override fun initViews() {
        messageView = itemView?.findViewById(R2.IdRes.messageText)
    }
    @SuppressLint("SetTextI18n")
    override fun bind(info: ImMessageInfo?, position: Int) {
        messageView?.let { applyMessageStyle(it,info) }
        messageView?.text = "当前版本无法显示该内容，请在\n应用商店升级最新版本后查看"
    }

}
