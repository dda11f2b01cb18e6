/*
 * Shows products as rows with at most one checked row and reports each pick through onSelect. The
 * selection is held in selected, and only a tap on a row's check box changes it. After a tap, the
 * previously and newly selected rows are rebound so the check mark moves.
 */
package purchase

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.net.entity.Product
import databinding.ProductItemBinding

class ProductAdapter(
    val products: MutableList<Product>,
    val onSelect: (Product) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means nothing is picked, so no row's position matches.
     */
    var selected = -1

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder always returns a ProductHolder, so this check always passes.
        if (holder is ProductHolder) {
            val product = products[position]
            holder.binding.title.text = "${product.amount}元"
            holder.binding.price.text = "${product.goldCoin}金币"
            holder.binding.checkBox.isChecked = position == selected
            holder.binding.checkBox.setOnClickListener {
                // Kept so the old row can be redrawn unchecked; tapping the already selected row
                // rebinds that same row twice.
                val cacheSelected = selected
                selected = position
                onSelect.invoke(products[position])
                notifyItemChanged(cacheSelected)
                notifyItemChanged(selected)
            }
            holder.binding.tagTv.text = product.tag
            holder.binding.tagTv.visibility = if (!product.tag.isNullOrBlank()) VISIBLE else GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProductItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductHolder(binding)
    }


    inner class ProductHolder(val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root)
}
