package viewholder

import adapter.MessageAdapter
import adapter.MessageListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.TimeFormatter
import com.garrovia.chat.common.net.entity.ImMessageInfo
import res.R
import user.ImSelection

/**
 * A row of the report picker: a check box, the message (its text, or what kind of message it is)
 * and its time. A tap hands the row to the listener, which changes the selection; the box then
 * shows whether the message is picked.
 */
class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var listener: MessageListener? = null
    private val checkBox: CheckBox = view.findViewById(R.id.cb_report_message)
    private val content: TextView = view.findViewById(R.id.tv_report_message)
    private val time: TextView = view.findViewById(R.id.tv_report_time)

    fun bind(message: ImMessageInfo, position: Int) {
        val selection = ImSelection.instance()
        if (message.checked) selection.select(message.id)
        message.timMessage?.let { selection.remember(it) }
        message.checked = selection.isSelected(message.id)
        checkBox.isChecked = message.checked
        content.text = (if (message.isSelf) "我：" else "对方：") + (message.extra ?: "[消息]").toString()
        time.text = TimeFormatter.formatMsgTime(message.msgTime)
        itemView.setOnClickListener {
            listener?.onItemClick(it, position, message)
            message.timMessage?.let { m -> selection.remember(m) }
            message.checked = selection.isSelected(message.id)
            checkBox.isChecked = message.checked
        }
    }

    companion object {
        fun create(parent: ViewGroup, adapter: MessageAdapter?, viewType: Int): MessageViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_report_message, parent, false)
            return MessageViewHolder(view)
        }
    }
}
