/*
 * Fills the shared user row for each close friend and hands taps back: a tap on the row goes to
 * itemClick, and a tap on the menu button goes to moreClick with the button view. The list is used
 * as given, so the owner must notify the adapter after changing it.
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
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import res.R

/** Close friends: the user, the intimacy degree (pinned ones say so) and a menu button. */
class FriendListAdapter(
    val context: Context,
    val list: List<ImCloseFriendResponse>,
    val itemClick: (ImCloseFriendResponse) -> Unit,
    val moreClick: (ImCloseFriendResponse, View) -> Unit
) : RecyclerView.Adapter<FriendListAdapter.Holder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHomeUserBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            ivAvatar.loadImage(item.avatar)
            tvNickname.text = item.nickname
            // isTop() returning 1 picks the pinned template, and any other value picks the plain
            // one. Both templates take the degree, shown as "0" when it is null.
            tvInfo.text = context.getString(
                if (item.isTop() == 1) R.string.home_close_friend_degree_top else R.string.home_close_friend_degree,
                item.degree ?: "0"
            )
            // Made visible on every bind, so the button shows whatever the layout's default
            // visibility is.
            ivMore.visibility = View.VISIBLE
            ivMore.setOnSingleClickListener { moreClick(item, it) }
            root.setOnSingleClickListener { itemClick(item) }
        }
    }

    class Holder(val binding: ItemHomeUserBinding) : RecyclerView.ViewHolder(binding.root)
}
