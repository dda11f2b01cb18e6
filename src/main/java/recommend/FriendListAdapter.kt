/*
 * Binds each RecommendUserBean to one row of ItemHomeUserBinding. A full bind fills the avatar,
 * name, sign, follow label and click. A bind carrying payload 1 refreshes only the follow label; a
 * caller triggers it with notifyItemChanged(position, 1) after changing isFollowed in the list.
 */
package recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomeUserBinding
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.RecommendUserBean
import res.R
import router.ArouterNavigator

/** Users to follow (shown while the follow list is empty); a row opens the user's detail page. */
class FriendListAdapter(val list: List<RecommendUserBean>) : RecyclerView.Adapter<FriendListAdapter.Holder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHomeUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            ivAvatar.loadImage(item.avatar)
            tvNickname.text = item.nickname
            tvInfo.text = item.sign
            bindFollow(holder, item)
            // The click opens "/home/userDetail" with the row's userId as the "uid" string.
            root.setOnSingleClickListener { ArouterNavigator.navigate("/home/userDetail") { withString("uid", item.userId) } }
        }
    }

    /** Payload 1: only the follow state changed. */
    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // Payloads without 1, including an empty list, fall back to the full bind.
        if (payloads.contains(1)) bindFollow(holder, list[position]) else onBindViewHolder(holder, position)
    }

    private fun bindFollow(holder: Holder, item: RecommendUserBean) {
        // The label is always made visible on every bind.
        holder.binding.tvAction.visibility = android.view.View.VISIBLE
        // Only isFollowed == 1 counts as followed. A value of 0 or any other value shows
        // home_not_followed.
        holder.binding.tvAction.setText(if (item.isFollowed == 1) R.string.home_followed else R.string.home_not_followed)
    }

    class Holder(val binding: ItemHomeUserBinding) : RecyclerView.ViewHolder(binding.root)
}
