package app.feed.life

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.user.UserManager
import app.viewscope.DisplayUtils
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setHeartBeatStatus
import com.garrovia.chat.common.extension.setNickname
import com.garrovia.chat.common.net.entity.PraiseLog
import databinding.VideoChatBinding
import life.R
import router.ArouterNavigator

/**
 * Shows praise log entries; the list is held by reference, so callers that change it must notify
 * the adapter themselves.
 */
class PraiseLogAdapter(val list: MutableList<PraiseLog>) :
    RecyclerView.Adapter<PraiseLogAdapter.ViewHolder>() {
    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            VideoChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads through bindingAdapterPosition, not the position argument, so the item matches
        // where this holder is bound in the adapter.
        val item = list[holder.bindingAdapterPosition]
        holder.binding.portraitView.setUrls(item.avatar, item.decoration?.avatarFrame)
        holder.binding.tvName.setNickname(item.nickname, item.decoration?.colorNickname)
        holder.binding.tvTime.text = item.time

        // A null, empty or blank first picture hides the thumbnail; the else branch must reset
        // visibility because holders are reused.
        if (!item.feedFirstPic.isNullOrBlank()) {
            holder.binding.ivPic.isVisible = true
            holder.binding.ivPic.loadImage(item.feedFirstPic, DisplayUtils.dpToPx(4)) {
                placeholder(R.drawable.shape_f1f1f1_4)
            }
        } else {
            holder.binding.ivPic.isVisible = false
        }

        // Selected state marks sex == 1; any other value, including unknown, shows the unselected
        // style.
        holder.binding.tvSexAge.isSelected = item.sex == 1
        holder.binding.tvSexAge.text = item.age.toString()

        // Only isRead == 1 counts as read; every other value gets the unread background.
        if (item.isRead == 1) {
            holder.binding.root.setBackgroundResource(R.color.bg_read)
        } else {
            holder.binding.root.setBackgroundResource(R.color.bg_unread)
        }

        holder.binding.portraitView.setOnClickListener {
            // Only opens the profile when the sex differs from the current user's
            val userInfo = UserManager.instance.userInfo
            // When no user info is loaded the check passes and navigation goes ahead.
            if ((userInfo != null && item.sex == userInfo.sex)) {
                return@setOnClickListener
            }
            ArouterNavigator.navigate("/home/userDetail") { withString("uid", item.uid) }
        }
        holder.binding.root.setOnClickListener {
            ArouterNavigator.navigate("/life/detail", item.feedId)
        }

        holder.binding.tvContent.text = item.content
        holder.binding.ivVideo.isGone = item.isVideo != 1
        // The VIP badge needs both isVip and sex == 1; otherwise it is hidden.
        holder.binding.ivVip.isGone = !item.isVip || item.sex != 1
        holder.binding.recommendTag.setRecommend(item.recommendTitle, item.recommendIconType)
        holder.binding.tvHeartBeatTag.setHeartBeatStatus(item.heartBeatStatus)
    }

    inner class ViewHolder(val binding: VideoChatBinding) : RecyclerView.ViewHolder(binding.root)
}
