/*
 * Shows purchasable goods as rows and marks one row as selected through its background. The caller
 * supplies the backing list and an onSelect callback. updateGoods replaces the list's contents and
 * takes the selection from the first bean flagged isSelected. A tap calls onSelect and then
 * selectPosition, which rebinds only the old and new rows. selectedPosition is the one piece of
 * state shared by binding, taps and updates.
 */
package app.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.R
import app.common.databinding.ItemGoodsBinding
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.GoodsBean

class GoodsAdapter(
    private val context: Context,
    val list: MutableList<GoodsBean>,
    val onSelect: (GoodsBean) -> Unit
) : RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder>() {

    /**
     * Index of the highlighted row, 0 by default; onBindViewHolder compares each position with it
     * to choose between the two background drawables.
     */
    var selectedPosition = 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        if (position !in list.indices) return
        val bean = list[position]
        val binding = holder.binding
        binding.tvNum.text = bean.num.toString()
        if (bean.awardDiamond > 0) {
            binding.clSend.visibility = View.VISIBLE
            binding.tvAwardDiamond.text = bean.awardDiamond.toString()
        } else {
            binding.clSend.visibility = View.GONE
        }
        if (!bean.tagIcon.isNullOrEmpty()) {
            binding.tvTag.loadImage(bean.tagIcon)
            binding.tvTag.visibility = View.VISIBLE
        } else {
            binding.tvTag.visibility = View.GONE
        }
        // The price text is set only when it has more than one character, and every ¥ sign is
        // removed, so "¥6" shows as "6".
        if (!bean.price.isNullOrEmpty() && bean.price.length > 1) {
            val price = bean.price.run {
                if (contains("¥")) replace("¥", "")
                else this
            }
            binding.tvPrice.text = price
        }
        if (bean.bottomTip.isNullOrEmpty()) {
            binding.tvHint.visibility = View.GONE
        } else {
            binding.tvHint.visibility = View.VISIBLE
            binding.tvHint.text = bean.bottomTip
        }
        holder.itemView.setOnClickListener {
            onSelect(bean)
            selectPosition(position)
        }
        binding.clContent.setBackgroundResource(if (selectedPosition == position) R.drawable.shape_bg_home_type_s_ff3b4a_r6 else R.drawable.shape_bg_home_type_s_ffd3db_r6)
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        return GoodsViewHolder(ItemGoodsBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    fun updateGoods(tempGoods: List<GoodsBean>) {
        val selected = arrayListOf<GoodsBean>().apply {
            tempGoods.forEach { bean ->
                if (bean.isSelected) add(bean)
            }
        }
        if (selected.isNotEmpty()) {
            // indexOf finds the flagged bean by equality in the new list, so the highlight follows
            // the first flagged bean; when no bean is flagged, the previous index is kept.
            val index = tempGoods.indexOf(selected.first())
            selectedPosition = index
        }
        list.clear()
        list.addAll(tempGoods)
        notifyDataSetChanged()
    }

    /**
     * @Description 设置选中position
     */
    fun selectPosition(position: Int) {
        if (position == selectedPosition) return
        // The old index is kept so that both the previously selected row and the newly selected
        // row are rebound with their backgrounds.
        val temp = selectedPosition
        selectedPosition = position
        notifyItemChanged(temp)
        notifyItemChanged(selectedPosition)
    }

    inner class GoodsViewHolder(val binding: ItemGoodsBinding) : RecyclerView.ViewHolder(binding.root)
}
