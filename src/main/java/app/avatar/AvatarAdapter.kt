/*
 * Shows an endlessly repeating list of avatars: each position is wrapped onto a fixed list of
 * image addresses and bound through a Glide bitmap load into an AvatarTarget stored on the holder.
 */
package app.avatar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.login.databinding.ItemAvatarBinding
import com.bumptech.glide.Glide

class AvatarAdapter(val activity: FragmentActivity) :
    RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {

    inner class AvatarViewHolder(val binding: ItemAvatarBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Target of this holder's current load, kept so the next bind can clear it.
         */
        var target: AvatarTarget? = null
    }

    private val imageUrls = mutableListOf<String>()

    init {
        // 初始化URL列表
        for (i in 1..24) {
            imageUrls.add("https://file.cdn.example/beauty/aliyun-${i}.webp")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = ItemAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvatarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        if (activity.isFinishing || activity.isDestroyed) return
        // Wraps the position onto the 24 URLs, e.g. position 50 gives 50 % 24 = 2.
        val actualPosition = position % imageUrls.size
        val imageUrl = imageUrls[actualPosition]
        // Cancels the earlier load so a late bitmap cannot land on this recycled view.
        holder.target?.let { Glide.with(holder.binding.ivHead).clear(it) }
        val target = AvatarTarget(holder)
        holder.target = target
        Glide.with(holder.binding.ivHead)
            .asBitmap()
            .load(imageUrl)
            .into(target)
    }

    /**
     * Practically unbounded count; the modulo in onBindViewHolder keeps every position valid.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE
}
