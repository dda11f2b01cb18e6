/*
 * An adapter that shows each user from the given list in a home-user row, with avatar, nickname
 * and signature. The unfollow button appears only for followed users. Taps on the row and on the
 * button go to the two lambdas, so the caller decides what happens.
 */
package friends

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomeUserBinding
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean
import res.R

/**
 * Rows of a relation list (tab [type]: 0 friends, 1 follow, 2 fans): a user, and while followed a
 * button to unfollow.
 */
class CloseFriendViewModel(
    val context: Context,
    val type: Int,
    val list: List<FriendsFollowFansBean>,
    val itemClick: (FriendsFollowFansBean) -> Unit,
    val cancelClick: (FriendsFollowFansBean) -> Unit
) : RecyclerView.Adapter<CloseFriendViewModel.Holder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHomeUserBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            ivAvatar.loadImage(item.avatar)
            tvNickname.text = item.nickname
            tvInfo.text = item.sign
            // Visibility is set on every bind, both ways. A recycled row that showed the button
            // for a followed user thus hides it for one who is not followed.
            tvAction.visibility = if (item.isFollowed == 1) View.VISIBLE else View.GONE
            tvAction.setText(R.string.home_cancel_follow)
            // Both listeners are replaced on each bind, so a reused row always reports its current
            // item.
            tvAction.setOnSingleClickListener { cancelClick(item) }
            root.setOnSingleClickListener { itemClick(item) }
        }
    }

    class Holder(val binding: ItemHomeUserBinding) : RecyclerView.ViewHolder(binding.root)
}
