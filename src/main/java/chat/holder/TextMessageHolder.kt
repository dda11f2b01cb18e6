/*
 * Renders a plain text message, colouring the text by whether the current user sent it.
 */
package chat.holder

import android.view.View
import android.widget.TextView
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.bindMessageInfo
import com.garrovia.chat.common.net.entity.ImMessageInfo
import richtext.TextRenderer
import resource.R

class TextMessageHolder(view: View) : ChatMessageHolder(view) {
    private var text: TextView? = null

    override val layoutId: Int get() = R.layout.text_message

    override fun bindContent(msgInfo: ImMessageInfo?, position: Int) {
        // A null message gets the others colour.
        if (msgInfo != null && msgInfo.isSelf) {
            text?.setTextColor(BaseApplication.instance.getColor(R.color.chat_bubble_text_color_self))
        } else {
            text?.setTextColor(BaseApplication.instance.getColor(R.color.chat_bubble_text_color_others))
        }
        text?.bindMessageInfo(msgInfo)
        // A missing message or extra falls back to a fixed error text, and extra is converted with
        // toString before rendering.
        val charSequence = (msgInfo?.extra ?: "抱歉，消息解析错误").toString()
        TextRenderer.render(text!!, charSequence, false)
    }

    public override fun initView() {
        text = contentView?.findViewById(R.id.text)
    }

    /**
     * Swaps the view that bindContent colours and renders into.
     */
    var textView: TextView?
        get() = text
        set(textView) {
            text = textView
        }
}
