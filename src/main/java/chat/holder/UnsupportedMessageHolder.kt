/*
 * Shows a fixed prompt to upgrade the app in place of message content it cannot display, using the
 * plain text message layout.
 */
package chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.garrovia.chat.common.extension.bindMessageInfo
import com.garrovia.chat.common.net.entity.ImMessageInfo
import resource.R

class UnsupportedMessageHolder(view: View) : ChatMessageHolder(view) {
    private var text: TextView? = null
    override val layoutId: Int get() = R.layout.text_message

    @SuppressLint("SetTextI18n")
    override fun bindContent(msgInfo: ImMessageInfo?, position: Int) {
        text?.bindMessageInfo(msgInfo)
        // The text ignores msgInfo; only the binding call above uses it.
        text?.text = "当前版本无法显示该内容，请在\n应用商店升级最新版本后查看"
    }

    override fun initView() {
        text = contentView?.findViewById(R.id.text)
    }

    var textView: TextView?
        get() = text
        set(textView) {
            text = textView
        }
}
