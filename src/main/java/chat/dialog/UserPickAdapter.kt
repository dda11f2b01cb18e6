/*
 * Shows users as avatar-and-name cells with a check mark and keeps one boolean per list position
 * saying whether that user is picked. A tap flips the flag and rebinds the cell, and pickedUids
 * reads the flags back against the list.
 */
package chat.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrovia.chat.common.net.entity.UserBean
import databinding.ItemUserPickBinding

/**
 * The offered users in a grid; every user starts picked and a tap toggles the pick. [pickedUids]
 * lists the picked users' ids in list order.
 */
class UserPickAdapter(val list: List<UserBean>) : RecyclerView.Adapter<UserPickAdapter.Holder>() {
    /**
     * Indexed by list position and sized once, when the adapter is built, so the list must keep
     * its length for the flags to line up.
     */
    private val picked = BooleanArray(list.size) { true }

    val pickedUids: List<String>
        get() = list.filterIndexed { index, _ -> picked[index] }.map { it.uid }

    class Holder(val binding: ItemUserPickBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemUserPickBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = list[position]
        holder.binding.tvName.text = user.nickname
        Glide.with(holder.binding.ivAvatar).load(user.avatar).into(holder.binding.ivAvatar)
        holder.binding.ivCheck.isSelected = picked[position]
        holder.binding.root.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                picked[index] = !picked[index]
                // Rebinds just this cell, so onBindViewHolder redraws ivCheck from the flipped
                // flag.
                notifyItemChanged(index)
            }
        }
    }
}
