/*
 * Binds notification messages into rows inflated from item_system_notification. Each row shows a
 * formatted time, an optional title, and a content text taken from the message's customBean or,
 * failing that, its extra. The adapter keeps the list it was given and reads it on every bind.
 * After the caller changes that list, it calls refresh, which rebinds all rows and scrolls to the
 * last one through the RecyclerView captured when the adapter was attached.
 */
package recycler

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.TimeFormatter
import com.garrovia.chat.common.net.entity.ImMessageInfo
import res.R

/**
 * The rows of the system notification screen: each message's time, then a notice's title and
 * content (or the message's text). A tap hands the message to [onClick].
 */
class MessageAdapter(
    private val context: Context,
    private val messages: List<ImMessageInfo>,
    private val onClick: (ImMessageInfo) -> Unit
) : RecyclerView.Adapter<MessageAdapter.Holder>() {

    /**
     * Set in onAttachedToRecyclerView and null until then; refresh skips its scroll while it is
     * null.
     */
    private var recyclerView: RecyclerView? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.tv_notification_time)
        val title: TextView = view.findViewById(R.id.tv_notification_title)
        val content: TextView = view.findViewById(R.id.tv_notification_content)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_system_notification, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        val bean = message.customBean
        holder.time.text = TimeFormatter.formatMsgTime(message.msgTime)
        // The title is hidden when it is null or empty. Content falls back to extra's text when
        // the bean's content is null or empty: a null bean with extra set shows extra.toString(),
        // and with both missing the row shows an empty text.
        holder.title.text = bean?.title ?: ""
        holder.title.visibility = if (bean?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.content.text = bean?.content?.takeIf { it.isNotEmpty() } ?: (message.extra?.toString() ?: "")
        holder.itemView.setOnClickListener { onClick(message) }
    }

    /** Shows the list again with its newest message in view. */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
        // With 5 messages this scrolls to position 4; an empty list skips the scroll, since there
        // would be no last position.
        if (messages.isNotEmpty()) recyclerView?.scrollToPosition(messages.size - 1)
    }
}
