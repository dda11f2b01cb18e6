/*
 * Shows a link message's title through the shared text layout and makes the text open the
 * message's route when tapped.
 */
package chat.holder

import android.view.View
import android.widget.TextView
import app.user.Router
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.net.entity.ImMessageInfo
import resource.R

/** A link: the custom message's title in a bubble; a tap opens its route. */
class LinkMessageHolder(view: View) : ChatMessageHolder(view) {
    private var text: TextView? = null

    override val layoutId: Int
        get() = R.layout.text_message

    override fun initView() {
        text = contentView?.findViewById(R.id.text)
    }

    override fun bindContent(message: ImMessageInfo?, pos: Int) {
        text?.text = message?.customBean?.title
        // The listener is set again on every bind, so a tap reads the message now in the row. A
        // null or empty route does nothing.
        text?.setOnSingleClickListener {
            message?.customBean?.router?.takeIf { it.isNotEmpty() }?.let { Router.navigate(it) }
        }
    }
}
