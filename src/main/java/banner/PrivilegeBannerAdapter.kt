/*
 * Feeds privilege entries to a com.youth.banner carousel, one inflated item_privilege page per
 * entry, showing each entry's title and description. onCreateHolder builds a page, and onBindView
 * refills its text whenever the carousel reuses that page for another entry.
 */
package banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.net.entity.PrivilegeBean
import com.youth.banner.adapter.BannerAdapter
import databinding.ItemPrivilegeBinding

/** The VIP plan's privileges, one page each. */
class PrivilegeBannerAdapter(data: MutableList<PrivilegeBean>) :
    BannerAdapter<PrivilegeBean, PrivilegeBannerAdapter.Holder>(data) {

    class Holder(val binding: ItemPrivilegeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * Inflated without attaching, so the parent's own layout params are not kept on the root;
         * the next lines set them explicitly.
         */
        val binding = ItemPrivilegeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Banner pages must fill the banner.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(binding)
    }

    /**
     * Only the text is set; no tap action is attached to the page.
     */
    override fun onBindView(holder: Holder, data: PrivilegeBean, position: Int, size: Int) {
        holder.binding.tvTitle.text = data.title
        holder.binding.tvDesc.text = data.desc
    }
}
