/*
 * Shows banner thumbnails for a user detail screen, with a play icon on items that have a bgVideo
 * and a shared background on the selected item. A tap moves selectedIndex and rebinds every row
 * with notifyDataSetChanged, so the old highlight is cleared. It then calls action with the tapped
 * position.
 */
package app.home.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.R
import app.databinding.ItemBannerBinding
import app.viewscope.DisplayUtils
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.UserDetailBanner

class BannerAdapter2(
    val context: Context,
    val list: List<UserDetailBanner>,
    val action: (position: Int) -> Unit
) : RecyclerView.Adapter<BannerAdapter2.BannerViewHolder>() {

    /**
     * Loaded once and reused for whichever row is selected; unselected rows get a null background.
     */
    private val selectedBackground = ContextCompat.getDrawable(context, R.drawable.shape_bg_home_type_s_e85a53_r10)


    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.binding.ivVideoFirst.loadImage(list[position].image, DisplayUtils.dpToPx(4))
        holder.binding.ivVideoPlay.visibility = if (list[position].bgVideo.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.binding.root.background = if (position == selectedIndex) selectedBackground else null
        holder.binding.root.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            action(position)
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(ItemBannerBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    class BannerViewHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Starts at 0, so the first banner is highlighted until a tap changes it; the property is
     * public, so callers can also set it before a rebind.
     */
    var selectedIndex = 0
}
