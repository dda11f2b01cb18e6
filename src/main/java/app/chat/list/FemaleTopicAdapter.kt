/*
 * Shows a fixed list of TopicP2PFemaleBean items as numbered cards, each showing its image, voice
 * length and text only when that field is present. A tap hands the bound bean to onItemClick,
 * which does nothing by default.
 */
package app.chat.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.FemaleTopicItemBinding
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener

class FemaleTopicAdapter(
    val context: Context,
    val mData: List<TopicP2PFemaleBean>,
    val onItemClick: (TopicP2PFemaleBean) -> Unit = {}
) : RecyclerView.Adapter<FemaleTopicAdapter.FemaleTopicViewHolder>() {
    inner class FemaleTopicViewHolder(val binding: FemaleTopicItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Only the bean is passed on; the clicked view is not forwarded.
    private fun onItemClicked(bean: TopicP2PFemaleBean, view: View) {
        onItemClick(bean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FemaleTopicViewHolder {
        val binding =
            FemaleTopicItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return FemaleTopicViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FemaleTopicViewHolder, position: Int) {
        val bean = mData[position]
        holder.binding.apply {
            // Labels count from 1, so position 0 shows 常用语1.
            tvIndex.text = "常用语${position + 1}"
            // Each field sets visibility both ways because holders are recycled; otherwise a row
            // reused from one that had an image would keep showing it.
            if (bean.image.isNullOrEmpty()) {
                ivIcon.visibility = View.GONE
            } else {
                ivIcon.visibility = View.VISIBLE
                // The 8 dp value is converted to pixels before it is passed to loadImage.
                ivIcon.loadImage(bean.image, DisplayUtils.dpToPx(8f))
            }
            if (bean.audio.isNullOrEmpty()) {
                tvVoice.visibility = View.GONE
            } else {
                tvVoice.visibility = View.VISIBLE
                // The duration is printed followed by two apostrophes, so 15 shows as 15''.
                tvVoice.text = bean.duration.toString() + "''"
            }
            if (bean.text.isNullOrEmpty()) {
                tvContent.visibility = View.GONE
            } else {
                tvContent.visibility = View.VISIBLE
                tvContent.text = bean.text
            }
        }

        // The listener is replaced on each bind, so a recycled view reports the bean it now shows.
        holder.itemView.setOnSingleClickListener { view ->
            onItemClicked(bean, view)
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
