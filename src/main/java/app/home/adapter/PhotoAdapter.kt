/*
 * Binds a fixed list of pictures into image rows, loading each picture's smallPic with rounded
 * corners and a placeholder drawable. Taps are reported through onClick with the tapped ImageView
 * and its position.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.R
import app.common.databinding.ItemPhotoBinding
import app.viewscope.DisplayUtils
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.Pic

class PhotoAdapter(
    val list: List<Pic>,
    val onClick: (view: ImageView, position: Int) -> Unit
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // The foreground drawable and the center-crop scale type are applied on every bind,
        // whichever holder is being reused.
        holder.binding.ivPhoto.foreground = ContextCompat.getDrawable(holder.binding.ivPhoto.context, R.drawable.shape_item_selector)
        holder.binding.ivPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
        // The corner radius is 8dp converted to pixels by DisplayUtils; the trailing lambda
        // configures the load with a placeholder drawable.
        holder.binding.ivPhoto.loadImage(list[position].smallPic, DisplayUtils.dpToPx(8)) {
            placeholder(R.drawable.shape_f1f1f1_8)
        }
        // Passes the ImageView itself along with the position captured when this row was bound.
        holder.binding.ivPhoto.setOnClickListener { onClick(holder.binding.ivPhoto, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = list.size

    inner class PhotoViewHolder(val binding: ItemPhotoBinding) : RecyclerView.ViewHolder(binding.root)
}
