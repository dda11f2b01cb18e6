/*
 * The balance shown depends on the type. The two exchange types show the diamond or amount balance
 * passed in, and any other type shows its discount price. The choice flag on each bean decides the
 * row's background. A tap on an unchosen row makes it the only chosen one, redraws the list and
 * then reports the bean; a tap on the chosen row is ignored. A null platforms list counts as
 * empty.
 */
package app.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.net.entity.VipPayTypeBean
import com.yunzhimemg.chuai.R
import databinding.ItemChargeTypeBinding

/**
 * The ways to pay for VIP: money types show the selected plan's price, the exchanges the balance
 * they draw on ([diamond], [amount]). A tap chooses a type (choice) and reports it to [onSwitchPayType].
 */
class ChargeTypeAdapter(
    private val context: Context,
    private val diamond: String?,
    private val amount: String?,
    private val platforms: List<VipPayTypeBean?>?,
    private val onSwitchPayType: (VipPayTypeBean) -> Unit
) : RecyclerView.Adapter<ChargeTypeAdapter.Holder>() {

    class Holder(val binding: ItemChargeTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemChargeTypeBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = platforms?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = platforms?.get(position) ?: return
        holder.binding.tvName.text = bean.name
        // A null balance is shown as "0" in the balance format; for other types a null
        // discountPrice leaves the text empty.
        holder.binding.tvBalance.text = when (bean.type) {
            "diamondExchange" -> context.getString(R.string.vip_balance_format, diamond ?: "0")
            "amountExchange" -> context.getString(R.string.vip_balance_format, amount ?: "0")
            else -> bean.discountPrice ?: ""
        }
        holder.binding.root.setBackgroundColor(if (bean.choice) 0xFFFFE3E6.toInt() else 0xFFF5F5F5.toInt())
        holder.binding.root.setOnClickListener {
            if (bean.choice) return@setOnClickListener
            // The identity comparison keeps exactly one chosen bean, even when beans are equal.
            platforms.forEach { it?.choice = it === bean }
            // Every row is redrawn because the old and the new choice both change background.
            notifyDataSetChanged()
            onSwitchPayType(bean)
        }
    }
}
