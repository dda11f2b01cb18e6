/*
 * A base adapter that inflates the shared user row, lets a subclass fill it through the show
 * extension, and wires a tap on the whole row to itemClick with that item. The list is held as
 * given, and its size is read on every getItemCount call.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomeUserBinding
import app.viewscope.setOnSingleClickListener

/** Users to pick from (the store-share page's tabs): a user row each, as [show] fills it; a tap picks one. */
abstract class UserPickAdapter<T>(
    val context: Context,
    val list: List<T>,
    val itemClick: (T) -> Unit
) : RecyclerView.Adapter<UserPickAdapter.Holder>() {

    /** Fills the row with [item]. */
    abstract fun ItemHomeUserBinding.show(item: T)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHomeUserBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        // show runs with the binding as its receiver, so a subclass sets the views directly. The
        // root listener is then set on every bind, replacing the one the recycled holder carried.
        holder.binding.show(item)
        holder.binding.root.setOnSingleClickListener { itemClick(item) }
    }

    class Holder(val binding: ItemHomeUserBinding) : RecyclerView.ViewHolder(binding.root)
}
