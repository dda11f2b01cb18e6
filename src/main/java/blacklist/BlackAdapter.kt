/*
 * Shows blacklist entries as rows from item_black. Each row's button opens ContentMenuDialog for
 * its entry. When the dialog reports a removed entry, the adapter deletes it from the shared
 * mutable list, notifies the removal, and has the screen's list layout recheck whether the adapter
 * is empty. The list is owned jointly with the caller, so changes made elsewhere need their own
 * notify calls.
 */
package blacklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.BlackBean
import com.garrovia.chat.mine.ui.black.view.ContentMenuDialog
import com.yunzhimemg.chuai.R
import databinding.ActivityBlackBinding

/**
 * The blacklist rows: avatar and nickname; the remove button opens the menu, and a removal takes
 * the row out and updates the screen's empty state.
 */
class BlackAdapter(
    private val binding: ActivityBlackBinding,
    private val list: MutableList<BlackBean>
) : RecyclerView.Adapter<BlackAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_black_avatar)
        val name: TextView = view.findViewById(R.id.tv_black_name)
        val more: View = view.findViewById(R.id.tv_black_more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_black, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.avatar.loadImage(bean.avatar)
        // A null nickname falls back to the uid; an empty nickname is shown as it is.
        holder.name.text = bean.nickname ?: bean.uid
        holder.more.setOnClickListener { view ->
            ContentMenuDialog.show(view, bean) { removed ->
                val index = list.indexOf(removed)
                // An index of -1, meaning the entry is already gone, removes nothing, but the
                // empty check below still runs.
                if (index >= 0) {
                    list.removeAt(index)
                    notifyItemRemoved(index)
                }
                // Runs after every removal callback, so the last removal leaves the screen able to
                // show its empty state.
                binding.listLayout.checkAdapterEmpty(this)
            }
        }
    }
}
