/*
 * Lists recommended users and keeps exactly one of them selected by index. Tapping another row
 * moves the selection and rebinds both the old and the new row. getSelectedItem returns the entry
 * at the current index, which is what the popup's buttons act on.
 */
package chat.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrovia.chat.common.net.entity.RewardBean
import databinding.ItemRewardBinding

/**
 * The recommended users, one of them selected (the first at the start); a tap selects another.
 * [getSelectedItem] is the one the popup's buttons act on.
 */
class RewardAdapter(val list: List<RewardBean>) : RecyclerView.Adapter<RewardAdapter.Holder>() {
    /**
     * An index into list that starts at 0, so getSelectedItem needs a non-empty list.
     */
    private var selected = 0

    fun getSelectedItem(): RewardBean = list[selected]

    class Holder(val binding: ItemRewardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.binding.tvName.text = bean.nickname
        holder.binding.tvTip.text = bean.tip
        holder.binding.ivRealVerify.visibility = if (bean.realVerify()) View.VISIBLE else View.GONE
        Glide.with(holder.binding.ivAvatar).load(bean.avatar).into(holder.binding.ivAvatar)
        // The root's selected state is the only visual mark of the selection.
        holder.binding.root.isSelected = position == selected
        holder.binding.root.setOnClickListener {
            // Reads the position at tap time, since the bound position can be stale after changes;
            // NO_POSITION means the row is no longer in the adapter.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION && index != selected) {
                val old = selected
                selected = index
                // Both rows are rebound, so the old row loses its selected state and the new row
                // gains it.
                notifyItemChanged(old)
                notifyItemChanged(index)
            }
        }
    }
}
