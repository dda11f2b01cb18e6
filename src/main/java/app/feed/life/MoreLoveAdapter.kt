/*
 * Shows FeedLove entries in an adapter built on RefreshLayout, reusing FeedAdapter's
 * MoreLoveViewHolder. Each row is inflated from ItemMoreLoveBinding, filled by bindLove, and then
 * has its layoutMoreLove section hidden.
 */
package app.feed.life

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.databinding.ItemMoreLoveBinding
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.LifeMoment

class MoreLoveAdapter(data: MutableList<FeedLove>) :
    RefreshLayout<FeedAdapter.MoreLoveViewHolder, FeedLove>(data) {

    /**
     * Always returns null, so no position maps to a LifeMoment in this adapter.
     */
    override fun getItem(position: Int): LifeMoment? {
        return null
    }

    override fun onBindViewHolder(holder: FeedAdapter.MoreLoveViewHolder, position: Int) {
        bindLove(dataList[position], holder)
        // This runs after bindLove, so the row's layoutMoreLove ends up hidden whatever bindLove
        // did to it.
        holder.binding.layoutMoreLove.visibility = View.GONE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeedAdapter.MoreLoveViewHolder {
        val binding = ItemMoreLoveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeedAdapter.MoreLoveViewHolder(binding)
    }


    override fun getItemCount() = dataList.size
}
