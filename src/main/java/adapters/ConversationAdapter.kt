/*
 * Joins each conversation with onlineMap, keyed by the conversation's userId, to choose the
 * display name and the online label, then fills the shared user row. The list and the map are both
 * held as given and read on every bind, so a changed map shows only after the owner notifies the
 * adapter. A tap on the row goes to onOpenChat, and a tap on the menu button goes to onMore with
 * the button view.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomeUserBinding
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.OnlineStatusBean
import res.R

/**
 * Conversations waiting for a reply: the user (the remark given, else the IM name), whether they are
 * online (once known) and the unread count, and a menu button.
 */
class ConversationAdapter(
    val context: Context,
    val conversations: List<ImRecentConversation>,
    val onlineMap: Map<String, OnlineStatusBean>,
    val onOpenChat: (ImRecentConversation) -> Unit,
    val onMore: (ImRecentConversation, View) -> Unit
) : RecyclerView.Adapter<ConversationAdapter.Holder>() {

    override fun getItemCount(): Int = conversations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHomeUserBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = conversations[position]
        val status = onlineMap[item.userId]
        holder.binding.apply {
            ivAvatar.loadImage(item.faceUrl)
            // The name is chosen in this order: a non-empty remark from the status, then showName,
            // then userId. With no status entry, the remark step is skipped.
            tvNickname.text = status?.remark?.takeIf { it.isNotEmpty() } ?: item.showName ?: item.userId
            // Stays null when the user has no entry in onlineMap, so no online text appears. An
            // onlineState of 1 picks the online string, and any other value picks the offline one.
            val online = status?.let { context.getString(if (it.onlineState == 1) R.string.socket_online else R.string.socket_offline) }
            val unread = if (item.unreadCount > 0) context.getString(R.string.socket_unread, item.unreadCount) else null
            // Nulls are dropped before joining. An online user with 3 unread shows both parts
            // around the separator, and a user with neither part gets empty text.
            tvInfo.text = listOfNotNull(online, unread).joinToString(" · ")
            ivMore.visibility = View.VISIBLE
            ivMore.setOnSingleClickListener { onMore(item, it) }
            root.setOnSingleClickListener { onOpenChat(item) }
        }
    }

    class Holder(val binding: ItemHomeUserBinding) : RecyclerView.ViewHolder(binding.root)
}
