/*
 * Shows a fixed list of strings as rows of item_profession_history. Tapping a row passes its
 * string to the callback given at construction, which does nothing by default.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yunzhimemg.chuai.R

/** The list of matching professions; a tap hands the profession to [onClick]. */
class HistoryAdapter(
    private val list: List<String>,
    private val onClick: (String) -> Unit = {}
) : RecyclerView.Adapter<HistoryAdapter.Holder>() {

    // tv_history is looked up once per inflated row, so binding only sets text.
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_history)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_profession_history, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.text.text = item
        // The listener captures item rather than position, so a tap reports the string last bound
        // to this row.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
