/*
 * Shows FeedTopic items as one horizontal strip nested inside a single outer RecyclerView row.
 * Binding that row sets up the inner RecyclerView with BRV's linear and setup helpers, registers
 * the item_feed_topic layout and assigns topics as its models. Each inner row shows the topic
 * picture and title, and tapping the title navigates to the /life/topic route with that FeedTopic.
 */
package app.feed.life

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.feed.R
import app.feed.databinding.ItemFeedTopicBinding
import app.feed.databinding.ItemTopicListBinding
import router.ArouterNavigator
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.FeedTopic

class TopicListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    val topics: MutableList<FeedTopic>
) : RecyclerView.Adapter<TopicListAdapter.TopicViewHolder>() {

    inner class TopicViewHolder(val binding: ItemTopicListBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Always one, because the whole topic list lives in the nested RecyclerView of this single
     * row.
     */
    override fun getItemCount() = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding =
            ItemTopicListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopicViewHolder(binding)
    }


    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // This runs on every bind of the outer row, so the inner list's setup and models are
        // rebuilt each time.
        holder.binding.rvTopic.linear(RecyclerView.HORIZONTAL).setup {
            addType<FeedTopic>(R.layout.item_feed_topic)

            onBind {
                val data = getModel<FeedTopic>()
                // Bind the item view on first use and keep the binding on the holder
                val binding = if (null == viewBinding) {
                    val obj = ItemFeedTopicBinding::class.java.getMethod(
                        "bind", View::class.java
                    ).invoke(null, itemView)
                    val binding = obj as ItemFeedTopicBinding
                    viewBinding = binding
                    binding
                } else {
                    viewBinding as ItemFeedTopicBinding
                }
                binding.ivBg.loadImage(data.pic, cornerRadius = 8)
                binding.tvTitle.text = data.title
            }
            onClick(R.id.tvTitle) {
                val data = getModel<FeedTopic>()
                ArouterNavigator.navigate("/life/topic", data)

            }
        }.models = topics

    }


}
