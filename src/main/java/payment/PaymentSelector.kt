/*
 * Each select call installs a fresh vertical LinearLayoutManager and a new adapter, which drops
 * any earlier selection state. The adapter remembers the chosen type and rebinds every row
 * whenever the choice changes.
 */
package payment

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewscope.dpToPx
import com.garrovia.chat.common.net.entity.Platform
import com.yunzhimemg.chuai.R

/** Shows the pay platforms in a list; one is chosen (first [defaultPay]), [onSelect] gets its type. */
object PaymentSelector {

    /**
     * Example: with types "wxpay" and "alipay" and a defaultPay of "alipay", the second row starts
     * highlighted. A null or unmatched defaultPay highlights no row.
     */
    fun select(recyclerView: RecyclerView, platforms: List<Platform>, defaultPay: String?, onSelect: (String) -> Unit) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = PlatformAdapter(platforms, defaultPay, onSelect)
    }

    private class PlatformAdapter(
        val platforms: List<Platform>,
        var selected: String?,
        val onSelect: (String) -> Unit
    ) : RecyclerView.Adapter<PlatformAdapter.Holder>() {

        class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val textView = TextView(parent.context).apply {
                // Rows are built in code: full width, 48 dp tall, with text centred vertically and
                // 12 dp of padding on each side.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48.dpToPx())
                gravity = Gravity.CENTER_VERTICAL
                setPadding(12.dpToPx(), 0, 12.dpToPx(), 0)
                textSize = 15f
            }
            return Holder(textView)
        }

        override fun getItemCount(): Int = platforms.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val platform = platforms[position]
            holder.textView.text = platform.platformName
            // isSelected and the background follow the same type comparison, so a recycled row
            // always matches the current choice.
            holder.textView.isSelected = platform.type == selected
            holder.textView.setBackgroundResource(
                if (platform.type == selected) R.drawable.shape_bg_home_type_s_ff3b4a_r6
                else R.drawable.shape_bg_home_type_s_ffd3db_r6
            )
            holder.textView.setOnClickListener {
                // Tapping the row that is already chosen does nothing, and onSelect is not called
                // again.
                if (selected == platform.type) return@setOnClickListener
                selected = platform.type
                // All rows are rebound so the old choice loses its highlight. onSelect runs
                // afterwards with the new type.
                notifyDataSetChanged()
                onSelect(platform.type)
            }
        }
    }
}
