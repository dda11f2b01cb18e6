/*
 * Shows a special message as one text block built from its title and content.
 */
package chat.holder

import android.view.View
import android.widget.TextView
import com.garrovia.chat.common.net.entity.ImMessageInfo
import resource.R

/** A special message: the custom message's title and content in a bubble. */
class SpecialMessageHolder(view: View) : ChatMessageHolder(view) {
    private var text: TextView? = null

    override val layoutId: Int
        get() = R.layout.text_message

    override fun initView() {
        text = contentView?.findViewById(R.id.text)
    }

    override fun bindContent(message: ImMessageInfo?, pos: Int) {
        val bean = message?.customBean
        // Null or empty parts are dropped. Title A with content B gives "A\nB", title A alone
        // gives "A", and neither gives empty text.
        text?.text = listOf(bean?.title, bean?.content).filter { !it.isNullOrEmpty() }.joinToString("\n")
    }
}
