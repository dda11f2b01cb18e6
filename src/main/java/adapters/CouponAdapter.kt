/*
 * Shows coupons with a countdown worked out from expireTime at each bind, and tracks one selection
 * by index in selectedPosition. refreshCountdown is called from outside. It removes expired
 * coupons from the shared mutable list in place and keeps the selection on the same coupon.
 * listView is asked to check its empty state only after something was removed.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.net.entity.CouponBean
import com.garrovia.chat.common.view.RefreshEmptyRecyclerView
import com.yunzhimemg.chuai.R
import databinding.ItemCouponBinding

/**
 * The user's coupons, each with the time left until it runs out. A tap picks a coupon (again:
 * none, [selectedPosition] -1). [refreshCountdown] redraws the times and drops the coupons that
 * ran out, showing [listView]'s empty state when none is left.
 */
class CouponAdapter(
    val dataList: MutableList<CouponBean>,
    private val listView: RefreshEmptyRecyclerView
) : RecyclerView.Adapter<CouponAdapter.Holder>() {

    var selectedPosition = -1

    class Holder(val binding: ItemCouponBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val coupon = dataList[position]
        val context = holder.binding.root.context
        holder.binding.tvName.text = coupon.name
        holder.binding.tvAmount.text = coupon.amount
        holder.binding.tvCondition.text = coupon.condition ?: ""
        // expireTime is compared with the clock in milliseconds, and integer division by 1000
        // gives whole seconds. A coupon due in 1500 ms shows 1 second left, and one due in under
        // 1000 ms shows as expired.
        val left = (coupon.expireTime - System.currentTimeMillis()) / 1000
        holder.binding.tvCountdown.text =
            if (left > 0) context.getString(R.string.coupon_countdown_format, formatLeft(left))
            else context.getString(R.string.coupon_expired)
        holder.binding.checkBox.isChecked = position == selectedPosition
        holder.binding.root.setOnClickListener {
            // Tapping the selected row again clears the selection; tapping another row moves it,
            // and only the old and new rows are redrawn. With the selection at 2, a tap on 2 gives
            // -1, and a tap on 4 gives 4 and redraws rows 2 and 4.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = if (previous == index) -1 else index
            if (previous > -1) notifyItemChanged(previous)
            notifyItemChanged(index)
        }
    }

    /** Redraws the countdowns once a second; coupons that ran out leave the list (and the selection). */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshCountdown() {
        val now = System.currentTimeMillis()
        // The selected coupon itself is kept, not its index, because removing earlier coupons
        // shifts the indices. indexOf then finds its new index, or -1 if the selected coupon was
        // one of those removed.
        val selected = dataList.getOrNull(selectedPosition)
        if (dataList.removeAll { it.expireTime <= now }) {
            selectedPosition = if (selected == null) -1 else dataList.indexOf(selected)
            notifyDataSetChanged()
            listView.checkAdapterEmpty(this)
        } else {
            // When nothing expired, every row is rebound so that its countdown text updates, and
            // the selection stays as it is.
            notifyItemRangeChanged(0, dataList.size)
        }
    }

    private fun formatLeft(seconds: Long): String {
        // For 90061 seconds this gives 1 day and 01:01:01. The day count is written in front only
        // when at least one whole day is left.
        val days = seconds / 86400
        val time = String.format("%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)
        return if (days > 0) "${days}天$time" else time
    }
}
