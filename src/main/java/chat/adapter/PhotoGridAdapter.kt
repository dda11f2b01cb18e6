/*
 * Shows a grid of square thumbnails from a list holding UserPic entries or other values used by
 * their string form. Tapping one opens ImagePopup at that index with the URLs of the whole list,
 * and the popup's uid is set to userId. Each holder fixes its corner radius and size once, when it
 * is created. Binding only loads the image, sets the video badge and wires the tap.
 */
package chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.dialog.ImagePopup
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setCornerRadius
import com.garrovia.chat.common.net.entity.UserPic
import databinding.ItemPhotoGridBinding
import resource.R
import app.viewscope.DisplayUtils
import app.viewscope.dpToPx
import app.viewscope.setOnSingleClickListener

/**
 * 用户展示相册的网格Adapter
 */
class PhotoGridAdapter(
    val recyclerView: RecyclerView,
    val list: List<Any>,
    val userId: String? = null,
    val corner: Int = 0,
) : RecyclerView.Adapter<PhotoGridAdapter.PhotoGridViewHolder>() {

    inner class PhotoGridViewHolder(val binding: ItemPhotoGridBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // A corner of zero or less falls back to 4dp.
            binding.photoIv.setCornerRadius(if (corner <= 0) binding.root.context.dpToPx(4f) else corner)

            // 订正该项的大小为正方形
            val width = (DisplayUtils.getScreenWidth(binding.root.context) * 0.1707f).toInt()
            // The side is 17.07% of the screen width, so a 1080 px screen gives 184 px, and width
            // and height match.
            binding.photoIv.layoutParams.width = width
            binding.photoIv.layoutParams.height = width
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PhotoGridViewHolder, position: Int) {
        val item = list[position]

        val picList: List<String?>
        if (item is UserPic) {
            holder.binding.photoIv.loadImage(item.url)
            // Every element is cast to UserPic, so the whole list must be UserPic whenever the
            // bound item is.
            picList = list.map { (it as UserPic).url }
            // Only isVideo == 1 shows the badge. It is set on every bind because holders are
            // reused.
            holder.binding.ivVideo.visibility = if(item.isVideo == 1) View.VISIBLE else View.GONE
        } else {
            holder.binding.photoIv.loadImage(item.toString())
            picList = list.map { it.toString() }
            holder.binding.ivVideo.visibility = View.GONE
        }

        // The position is captured at bind time and passed as the popup's start index.
        holder.binding.photoIv.setOnSingleClickListener {
            ImagePopup.createAndShow(
                it.context,
                holder.binding.photoIv,
                recyclerView,
                position,
                picList,
                R.id.imagePreview,
            ).uid = userId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoGridViewHolder {
        return PhotoGridViewHolder(ItemPhotoGridBinding.inflate(LayoutInflater.from(parent.context)))
    }
}
