/*
 * Shows a list of strings as rows from the bottom-list item layout. Each bound row's click reads
 * the row's current adapter position and passes it to the callback, so the caller maps it back to
 * its own list.
 */
package chat.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBottomListBinding

/** One row per text; a tap reports the row's position to [onItemClick]. */
class StringListAdapter(
    private val list: List<String>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<StringListAdapter.Holder>() {

    class Holder(val binding: ItemBottomListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(ItemBottomListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvText.text = list[position]
        holder.binding.root.setOnClickListener {
            // This is read at tap time instead of captured from position, so a reused or moved row
            // reports where it is now. NO_POSITION, which a row gets while it is being removed, is
            // dropped.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onItemClick(index)
        }
    }
}
