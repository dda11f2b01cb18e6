/*
 * Fills one row per asset record with its title, time and change text exactly as given, with no
 * formatting here. A tap builds the detail page's address from the record id through UidEncoder
 * and opens it with AppNavigator.openWebPage.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.startup.UidEncoder
import app.user.AppNavigator
import com.garrovia.chat.common.net.entity.AssetLog
import databinding.ItemAssetLogBinding

/** The wallet's records: what happened, when, and the change; a tap opens the record's detail page. */
class AssetLogAdapter(private val list: List<AssetLog>) : RecyclerView.Adapter<AssetLogAdapter.Holder>() {

    class Holder(val binding: ItemAssetLogBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemAssetLogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val log = list[position]
        holder.binding.tvTitle.text = log.title
        holder.binding.tvTime.text = log.createTime
        holder.binding.tvChange.text = log.change
        // The record is captured at bind time, and the listener is replaced on each rebind, so a
        // recycled row opens the record it currently shows.
        holder.binding.root.setOnClickListener {
            AppNavigator.openWebPage(UidEncoder.getRecordDetailUrl(log.id))
        }
    }
}
