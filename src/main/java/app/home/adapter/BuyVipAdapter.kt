/*
 * Each plan carries its own isSelected flag, and its row's background follows that flag. A tap on
 * an unselected row makes that bean the only selected one, redraws every row and then reports the
 * bean. A tap on the already selected row does nothing. A null list counts as empty.
 */
package app.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.net.entity.VipPriceBean
import databinding.ItemVipPriceBinding

/** The VIP plans in a row; a tap selects a plan (isSelected) and reports it to [onSwitchPrivilege]. */
class BuyVipAdapter(
    private val context: Context,
    private val list: List<VipPriceBean?>?,
    private val onSwitchPrivilege: (VipPriceBean) -> Unit
) : RecyclerView.Adapter<BuyVipAdapter.Holder>() {

    class Holder(val binding: ItemVipPriceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemVipPriceBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = list?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list?.get(position) ?: return
        holder.binding.tvName.text = bean.name
        // With a discount, the discount goes in the main text and the full price in tvPrice; for
        // example, price 30 and discount 25 show 25 with 30 beside it. Without a discount, the
        // price is the main text and tvPrice is blank.
        holder.binding.tvDiscount.text = bean.discountPrice ?: bean.price
        holder.binding.tvPrice.text = if (bean.discountPrice != null) bean.price else ""
        holder.binding.root.setBackgroundColor(if (bean.isSelected) 0xFFFFE3E6.toInt() else 0xFFF5F5F5.toInt())
        holder.binding.root.setOnClickListener {
            if (bean.isSelected) return@setOnClickListener
            // The identity check (===) leaves exactly the tapped bean selected, even when other
            // beans are equal to it.
            list.forEach { it?.isSelected = it === bean }
            // The whole list is redrawn because both the old and the new selected rows change
            // background.
            notifyDataSetChanged()
            onSwitchPrivilege(bean)
        }
    }
}
