package app.feed.life

import androidx.recyclerview.widget.RecyclerView
import app.feed.databinding.ItemMoreLoveBinding

/** The feed's row holders. */
class FeedAdapter {
    /** A love message row. */
    class MoreLoveViewHolder(val binding: ItemMoreLoveBinding) : RecyclerView.ViewHolder(binding.root)
}
