/*
 * Shows report reasons as fixed-height centred text cells and tracks one picked index; a tap moves
 * the pick, rebinds the old and new cells so their selected state updates, then calls onChanged so
 * the screen can read selectedReason.
 */
package report

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewscope.DisplayUtils
import res.R

/** The report reasons as a grid of choices; one may be picked ([selected] is preselected). */
class ReasonAdapter(
    private val reasons: List<String>,
    selected: String?,
    private val onChanged: () -> Unit,
) : RecyclerView.Adapter<ReasonAdapter.ReasonHolder>() {
    /**
     * indexOf gives -1 when selected is null or not in the list, so nothing starts picked and
     * selectedReason returns null; for example, reasons [a, b, c] with selected b gives 1.
     */
    private var selectedIndex = reasons.indexOf(selected)

    class ReasonHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun selectedReason(): String? = reasons.getOrNull(selectedIndex)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(36))
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.drawable.bg_report_reason)
        return ReasonHolder(textView)
    }

    override fun onBindViewHolder(holder: ReasonHolder, position: Int) {
        holder.textView.text = reasons[position]
        holder.textView.isSelected = position == selectedIndex
        holder.textView.setOnClickListener {
            val previous = selectedIndex
            // Read from the holder at tap time rather than the position captured at bind, since
            // the cell may have been rebound at another position since.
            selectedIndex = holder.bindingAdapterPosition
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(selectedIndex)
            onChanged()
        }
    }

    override fun getItemCount(): Int = reasons.size
}
