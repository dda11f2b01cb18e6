package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomeUserBinding
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean

/** Friends, follows or fans to pick from (the store-share page): the user and their sign; a tap picks one. */
class FriendsAdapter(
    val context: Context,
    val list: List<FriendsFollowFansBean>,
    val itemClick: (FriendsFollowFansBean) -> Unit
) : RecyclerView.Adapter<FriendsAdapter.Holder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHomeUserBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            ivAvatar.loadImage(item.avatar)
            tvNickname.text = item.nickname
            tvInfo.text = item.sign
            root.setOnSingleClickListener { itemClick(item) }
        }
    }

    class Holder(val binding: ItemHomeUserBinding) : RecyclerView.ViewHolder(binding.root)
}
