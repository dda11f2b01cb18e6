/*
 * Shows the recommendation slots in homeInfo.recommendModule as image cards that open their link
 * on tap, and sizes both each card and the hosting RecyclerView by how many slots there are.
 * Selection state lives in companion fields shared by every instance: selectItem toggles
 * selectedPosition and refreshes the old and new rows, while updateSelection either reapplies
 * pendingPosition or clears the selection. onAttachedToRecyclerView must run before binding, or
 * the host height is left unchanged.
 */
package chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.HomeInfoBean
import databinding.ItemBannerBinding
import home.commend.HomeCommendViewModel
import params.Params
import app.user.Router
import app.viewscope.DisplayUtils
import app.viewscope.dpToPx
import app.viewscope.setOnSingleClickListener

/**
 * 推荐位Adapter
 */
class BannerAdapter2(
    val viewModel: HomeCommendViewModel,
) : RecyclerView.Adapter<BannerAdapter2.BannerViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView. While it is null, binding still sizes each card but skips
     * resizing the host list.
     */
    var recyclerView: RecyclerView? = null

    var homeInfo: HomeInfoBean? = null
        set(value) {
            field = value
            // Every row is rebound on assignment, and the row count follows the new value.
            notifyDataSetChanged()
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * 刷新被选中的列表索引
     * @param restore true时恢复待选中的索引，false时清除选中
     */
    fun updateSelection(restore: Boolean) {
        if (restore) {
            // Skipped when the pending index is already selected, because selectItem on the same
            // index would toggle it off.
            if (pendingPosition != selectedPosition) {
                selectItem(pendingPosition)
            }
        } else {
            selectItem(-1)
        }
    }

    /**
     * 选中指定的索引，刷新被选中的列表索引；再次选中同一索引时取消选中
     */
    fun selectItem(newPosition: Int) {
        val oldPosition = selectedPosition
        // Example: with 2 selected, selecting 2 gives -1 and selecting 3 gives 3.
        selectedPosition = if(newPosition == selectedPosition) -1 else newPosition
        // Both the previous and the new row are refreshed so each rebinds with the current state,
        // and either index may be -1.
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun getItemCount(): Int {
        return homeInfo?.recommendModule?.size ?: 0
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val bean = homeInfo?.recommendModule?.get(position)
        bean?.let { it ->
            holder.binding.apply {
                bgIv.loadImage(it.imgUrl)
                // 首页页面适配，当推荐位的数量为1时，特殊处理宽度
                val parentWidth = if (itemCount == 1) {
                    // The single card takes the screen width minus 32dp instead of filling the
                    // parent.
                    bgIv.context.run { DisplayUtils.getScreenWidth(this) - 32.dpToPx() }
                } else {
                    RecyclerView.LayoutParams.MATCH_PARENT
                }
                // Each card is 98dp tall, and the host list below takes the same value or 78dp.
                root.layoutParams = ViewGroup.MarginLayoutParams(parentWidth, 98.dpToPx())
                // 推荐位不超过两个时，特殊处理高度
                if (itemCount > 2) {
                    bgIv.layoutParams.height = 90.dpToPx()
                    // Every bound row writes the same host height, because itemCount is the same
                    // for all of them, which leaves 8dp above the image.
                    recyclerView?.layoutParams?.height = 98.dpToPx()
                } else {
                    bgIv.layoutParams.height = 70.dpToPx()
                    recyclerView?.layoutParams?.height = 78.dpToPx()
                }

                root.setOnSingleClickListener { _ ->
                    val indeed = it.navigationBar?.let { bar -> bar == 1 } ?: false
                    // A slot with a null linkUrl ignores taps.
                    it.linkUrl?.let { linkUrl ->
                        val params = Params()
                        params["navigationBar"] = !indeed
                        Router.open(linkUrl, params)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Inflated without a parent, so the MarginLayoutParams set at bind time become the root's
        // layout params.
        return BannerViewHolder(ItemBannerBinding.inflate(LayoutInflater.from(parent.context)))
    }

    companion object {
        /**
         * Lives in the companion, so all adapter instances read and write the same selection.
         */
        var selectedPosition = -1

        // 待恢复的选中索引
        var pendingPosition = -1
    }

    inner class BannerViewHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
