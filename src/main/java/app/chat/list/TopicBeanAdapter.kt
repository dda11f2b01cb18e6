/*
 * Lists TopicBean entries as short text chips. Content is cut with an ellipsis by rules that
 * depend on UserManager.instance.isTeenState and on whether the text contains ']'. A tap passes
 * the bean and the position it was bound at to onItemClick.
 */
package app.chat.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.BlTextBinding
import com.garrovia.chat.common.net.entity.TopicBean
import app.user.UserManager
import app.viewscope.setOnSingleClickListener

class TopicBeanAdapter(
    val context: Context,
    val mData: MutableList<TopicBean>,
    val onItemClick: (TopicBean, Int) -> Unit
) : RecyclerView.Adapter<TopicBeanAdapter.TopicBeanViewHolder>() {
    inner class TopicBeanViewHolder(val binding: BlTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun onItemClicked(bean: TopicBean, position: Int, view: View) {
        onItemClick(bean, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicBeanViewHolder {
        val binding = BlTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return TopicBeanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicBeanViewHolder, position: Int) {
        val bean = mData[position]

        // In teen state the text is cut to 8 characters: a 10-character text shows its first 8
        // plus …, while a text of 8 or fewer shows whole.
        if (UserManager.instance.isTeenState) {
            if (bean.content.length > 8) {
                holder.binding.text.text = bean.content.substring(0, 8) + "…"
            } else {
                holder.binding.text.text = bean.content
            }
        } else {
            if (bean.content.contains("]")) {
                // Keeps everything up to the first ']' plus four more characters. For [abc]hello,
                // ']' is at 4 and endIndex is 9; the length 10 exceeds 9, so [abc]hell… is shown.
                val endIndex = bean.content.indexOf("]") + 5
                // The length check keeps substring inside the text, and a text whose length equals
                // endIndex shows whole.
                if (bean.content.length > endIndex) {
                    holder.binding.text.text = bean.content.substring(0, endIndex) + "…"
                } else {
                    holder.binding.text.text = bean.content
                }
            } else {
                // Without ']' only the first 4 characters are kept, so hello becomes hell….
                if (bean.content.length > 4) {
                    holder.binding.text.text = bean.content.substring(0, 4) + "…"
                } else {
                    holder.binding.text.text = bean.content
                }
            }
        }

        // The callback receives the position captured when this row was bound.
        holder.itemView.setOnSingleClickListener(view@{ view ->
            onItemClicked(bean, position, view)
        })

    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
