/*
 * Shows each string of mData as a single text row. A tap passes the string to onItemClick only
 * through UserManager.instance.runIfAllowed, so that call decides whether the callback runs.
 */
package app.chat.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.SimpleItemBinding
import app.user.UserManager
import app.viewscope.setOnSingleClickListener

class StringListAdapter(
    val context: Context,
    val mData: List<String>,
    val onItemClick: (String) -> Unit = {}
) : RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {
    inner class StringViewHolder(val binding: SimpleItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun onItemClicked(bean: String, view: View) {
        /**
         * The string is delivered only if runIfAllowed invokes this block, and the view argument
         * is not forwarded.
         */
        UserManager.instance.runIfAllowed {
            onItemClick(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val binding = SimpleItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return StringViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        val bean = mData[position]
        holder.binding.labelText.text = bean
        // The listener is rebound each time, so a recycled row reports the string it currently
        // shows.
        holder.itemView.setOnSingleClickListener { view ->
            onItemClicked(bean, view)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
