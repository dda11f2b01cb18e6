/*
 * Shows each integer in items as a "×n" row in a RecyclerView and reports which row was tapped
 * through selectListener.
 */
package ui.panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.viewscope.setOnSingleClickListener
import databinding.ItemCountBinding

class CountAdapter(
    val items: List<Int>,
    val selectListener:
    ((Int) -> Unit)?
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<CountAdapter.CountViewHolder>() {
    override fun onBindViewHolder(holder: CountViewHolder, position: Int) {
        holder.binding.countText.text = "\u00d7${items[position]}"

        holder.binding.root.setOnSingleClickListener {
            // The listener receives the row's position from bind time, not the number shown, so
            // callers look the value up in items themselves.
            dispatchSelect(position, it)
        }
    }

    /**
     * The view parameter is accepted but not used.
     */
    private fun dispatchSelect(position: Int, view: View) {
        selectListener?.invoke(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountViewHolder =
        CountViewHolder(parent.context, ItemCountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    inner class CountViewHolder(val context: Context, val binding: ItemCountBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
