package contact

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomeUserBinding
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.ImRecentConversation

/** Recent chats to pick from (the store-share page): the other side's picture and name; a tap picks one. */
class RefreshLayout(
    val context: Context,
    val list: List<ImRecentConversation>,
    val itemClick: (ImRecentConversation) -> Unit
) : RecyclerView.Adapter<RefreshLayout.Holder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHomeUserBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            ivAvatar.loadImage(item.faceUrl)
            tvNickname.text = item.showName
            root.setOnSingleClickListener { itemClick(item) }
        }
    }

    class Holder(val binding: ItemHomeUserBinding) : RecyclerView.ViewHolder(binding.root)
}
