package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomeUserBinding
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import res.R

/** Close friends to pick from (the store-share page): the user and the intimacy degree; a tap picks one. */
class ContactAdapter(
    val context: Context,
    val list: List<ImCloseFriendResponse>,
    val itemClick: (ImCloseFriendResponse) -> Unit
) : RecyclerView.Adapter<ContactAdapter.Holder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHomeUserBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            ivAvatar.loadImage(item.avatar)
            tvNickname.text = item.nickname
            tvInfo.text = context.getString(R.string.home_close_friend_degree, item.degree ?: "0")
            root.setOnSingleClickListener { itemClick(item) }
        }
    }

    class Holder(val binding: ItemHomeUserBinding) : RecyclerView.ViewHolder(binding.root)
}
