/*
 * Shows a list of goods as selectable rows and reports the chosen one through onSelect. Each row
 * is bound from its GoodsBean and the adapter's selected index. A tap on a row goes through
 * selectPosition, which updates that index and rebinds the old and new rows so only one row
 * appears checked.
 */
package purchase

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.base.BaseViewHolder
import com.garrovia.chat.common.net.entity.GoodsBean
import databinding.GoodsItemBinding

class GoodsAdapter(
    var goods: MutableList<GoodsBean>,
    val onSelect: (GoodsBean) -> Unit
) :
    RecyclerView.Adapter<GoodsAdapter.GoodsHolder>() {

    /**
     * Index of the checked row; -1 matches no position, so every row binds unchecked.
     */
    var selected = -1

    override fun getItemCount() = goods.size

    override fun onBindViewHolder(holder: GoodsHolder, position: Int) {
        val good = goods[position]
        holder.binding.apply {
            title.text = good.num.toString()
            couponAmountTv.text = "+${good.awardDiamond}"
            couponAmountTv.visibility = if (good.awardDiamond > 0) VISIBLE else GONE
            price.text = "${good.price}金币兑换"
            tagTv.text = good.tag
            tagTv.visibility = if (!good.tag.isNullOrBlank()) VISIBLE else GONE
            checkBox.isChecked = selected == position
            price.isChecked = selected == position
            root.setOnClickListener { selectPosition(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsHolder {
        val binding = GoodsItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return GoodsHolder(binding)
    }

    /**
     * Tapping row 5 while row 2 is selected calls onSelect with item 5, then rebinds rows 2 and 5.
     */
    fun selectPosition(position: Int) {
        val preSelected = selected
        selected = position
        onSelect.invoke(goods[position])
        notifyItemChanged(preSelected)
        notifyItemChanged(selected)
    }

    inner class GoodsHolder(val binding: GoodsItemBinding) : BaseViewHolder(binding.root)
}
