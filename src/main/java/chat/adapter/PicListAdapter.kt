/*
 * Shows a row of rounded pictures, loading a UserPic by its url and anything else by its string
 * form. A null list gives zero rows. When onItemClick is given, a tap reports the image view and
 * the position it was bound at.
 */
package chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setCornerRadius
import com.garrovia.chat.common.net.entity.UserPic
import databinding.ItemPicBinding
import app.viewscope.dpToPx

/**
 * 展示图片列表的Adapter
 */
class PicListAdapter(
    val items: List<Any>?,
    /** A tap on a picture: its view and its index. */
    val onItemClick: ((ImageView, Int) -> Unit)? = null,
) : RecyclerView.Adapter<PicListAdapter.PicViewHolder>() {

    inner class PicViewHolder(val binding: ItemPicBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.apply {
                // The 4dp corner radius is set once per holder, not on each bind.
                photoIv.setCornerRadius(4.dpToPx())
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
        val uri = items?.get(position)
        if (uri is UserPic) {
            holder.binding.photoIv.loadImage(uri.url)
        } else {
            // Non-UserPic entries, including null ones, load toString(), so a null entry loads the
            // text "null".
            holder.binding.photoIv.loadImage(uri.toString())
        }
        // Without a callback no listener is set, and the position is captured at bind time.
        onItemClick?.let { click -> holder.binding.photoIv.setOnClickListener { click(holder.binding.photoIv, position) } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
        return PicViewHolder(ItemPicBinding.inflate(LayoutInflater.from(parent.context)))
    }
}
