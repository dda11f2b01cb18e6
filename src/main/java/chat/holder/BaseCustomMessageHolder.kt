/*
 * Turns a row frame into a message row. On the first attach or bind, the subclass's content layout
 * is inflated into the bubble (or the frame) and viewImpl is pointed at it. Only then does the
 * subclass's initView() look up its views. Two flags keep each of these steps to one run,
 * whichever call comes first.
 */
package chat.holder

import adapter.ChatActionListener
import adapter.MessageAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrovia.chat.common.net.entity.ImMessageInfo
import resource.R

/**
 * Base of the chat rows: a row is the frame the factory inflates (default_item with avatars,
 * bubble, send state and income line; rich_item or user_card_item without them) plus the
 * content layout [layoutId] of the subclass, inflated into the bubble
 * (chat_tongxiao_layout) or into the frame itself. [viewImpl] is that content view; [initView]
 * runs once, when the holder is attached to its adapter, to find the subclass's views in it.
 */
abstract class BaseCustomMessageHolder(view: View) : BaseMessageHolder(view) {
    /** The content layout of this row; 0 for none (then viewImpl is the whole row). */
    open val layoutId: Int
        get() = 0

    var viewImpl: View = view

    private var contentInflated = false
    private var viewsReady = false

    /** The chat screen's listener, as the rows name it. */
    val dataSource: ChatActionListener?
        get() = listener

    fun getActionListener(): ChatActionListener? = listener

    /** Finds the subclass's views in [viewImpl]; runs once. */
    open fun initView() {}

    /** Inflates the content layout into [view]'s bubble (or [view] itself); once. */
    fun initView(view: View) {
        // The flag is set before the checks, so even a call that inflates nothing is never
        // repeated.
        if (contentInflated) return
        contentInflated = true
        val id = layoutId
        if (id == 0) return
        // Falls back to the row itself when it has no bubble. If neither is a ViewGroup, nothing
        // is inflated and viewImpl stays the row.
        val parent = view.findViewById<ViewGroup>(R.id.chat_tongxiao_layout) ?: view as? ViewGroup ?: return
        // Inflated with the parent for its layout params but not attached, so the call returns the
        // content view itself, which is then appended to the parent.
        viewImpl = LayoutInflater.from(view.context).inflate(id, parent, false)
        parent.addView(viewImpl)
    }

    override fun attachAdapter(adapter: MessageAdapter?) {
        super.attachAdapter(adapter)
        ensureViews()
    }

    private fun ensureViews() {
        if (viewsReady) return
        viewsReady = true
        // The content is inflated first, so viewImpl already points at it when the subclass looks
        // up its views.
        initView(rootView)
        initView()
    }

    override fun bind(msgInfo: ImMessageInfo?, position: Int) {
        // Covers rows that are bound before they are attached.
        ensureViews()
    }

    private var bubbleLayout: ViewGroup? = null

    /** The bubble around the content (its background is the bubble); kept while rows move it. */
    fun getBubbleLayout(): ViewGroup? {
        // Only a found bubble is cached; a miss is searched for again on the next call.
        return bubbleLayout ?: rootView.findViewById<ViewGroup>(R.id.chat_tongxiao_layout)?.also { bubbleLayout = it }
    }

    /** The reply income line under a received message. */
    fun getIncomeView(): TextView? = rootView.findViewById(R.id.item_messagelist_message_income)

    /** The line with a link under a received notice. */
    fun getBottomNameView(): TextView? = rootView.findViewById(R.id.item_messagelist_message_bottom_name)

    fun getRootLayout(): View = rootView
}
