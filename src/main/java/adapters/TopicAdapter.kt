/*
 * Binds each common-word entry to a row whose look depends on its state, and reports every tap
 * through onClick with a flag that tells the delete button apart from the row. The list is read as
 * given. The add slot is just an entry with state -1 or 2, so the owner decides where it sits.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import res.R

/**
 * The common words list: each word with its review state and a delete button, and the add slot
 * (state -1, or 2 once marked) as its last row. [onClick] hears the word and whether delete was tapped.
 */
class TopicAdapter(
    private val context: Context,
    private val list: List<TopicP2PFemaleBean>,
    private val onClick: (TopicP2PFemaleBean, Boolean) -> Unit
) : RecyclerView.Adapter<TopicAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_topic_text)
        val state: TextView = view.findViewById(R.id.tv_topic_state)
        val delete: TextView = view.findViewById(R.id.tv_topic_delete)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_common_word, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val topic = list[position]
        // An entry with state -1 or 2 shows the add label instead of its own text, and shows
        // neither the state label nor the delete button.
        val isAddSlot = topic.state == -1 || topic.state == 2
        holder.text.text = if (isAddSlot) context.getString(R.string.chat_topic_add) else topic.text
        // Only states 1 and 3 have a label. Any other state gives an empty string, which hides the
        // label below.
        val state = when (topic.state) {
            1 -> context.getString(R.string.common_word_in_review)
            3 -> context.getString(R.string.common_word_passed)
            else -> ""
        }
        holder.state.text = state
        holder.state.visibility = if (isAddSlot || state.isEmpty()) View.GONE else View.VISIBLE
        holder.delete.visibility = if (isAddSlot) View.GONE else View.VISIBLE
        // Both listeners are set even on the add slot. There the delete button is gone and cannot
        // be tapped, so onClick receives true only for real words.
        holder.delete.setOnSingleClickListener { onClick(topic, true) }
        holder.itemView.setOnSingleClickListener { onClick(topic, false) }
    }
}
