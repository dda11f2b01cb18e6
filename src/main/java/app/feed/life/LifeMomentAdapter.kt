/*
 * Binds each LifeMoment in the shared list to an ItemFeedBinding row: author info, praise state,
 * comment text, topic tag, text, media, heartbeat button and online label. A full bind sets every
 * part of the row and wires its taps to owner callbacks or router paths. A payload bind refreshes
 * only the part named by a FeedRefresh value. Positions handed to callbacks are captured when the
 * row is bound.
 */
package app.feed.life

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFeedBinding
import app.user.ChatLauncher
import app.user.UserManager
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.setNickname
import com.garrovia.chat.common.net.entity.FeedRefresh
import com.garrovia.chat.common.net.entity.LifeMoment
import res.R
import router.ArouterNavigator

/**
 * 人生足迹列表: a user's moments; also the feed rows with the heartbeat button and online text.
 */
class LifeMomentAdapter(list: MutableList<LifeMoment>) :
    RefreshLayout<LifeMomentAdapter.ViewHolder, LifeMoment>(list) {

    /**
     * Set by the owner and called with the moment's id as a string, both on a row tap and on a
     * comment-text tap when the moment already has comments; while null, those taps do nothing.
     */
    var onDetailClick: ((String) -> Unit)? = null

    /**
     * Reads the shared list directly, so position must lie inside its bounds.
     */
    override fun getItem(position: Int): LifeMoment? = list[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This position is captured by every click lambda below, so callbacks report the index the
        // row had when it was bound.
        val adapterPosition = holder.bindingAdapterPosition
        val data = list[adapterPosition]
        // The star is shown and the animation view hidden before bindPraise, so a recycled row
        // starts from the static star; the star is selected only when praiseState is 1.
        holder.binding.ivStar.isVisible = true
        holder.binding.lottie.isVisible = false
        holder.binding.ivStar.isSelected = data.praiseState == 1
        bindPraise(adapterPosition, holder.binding.tvStar, holder.binding.ivStar, holder.binding.lottie)
        bindMore(adapterPosition, holder.binding.ivMore)
        holder.binding.ivHead.setUrls(data.avatar, data.decoration?.avatarFrame)
        holder.binding.tvTime.text = data.time
        holder.binding.tvName.setNickname(data.nickname, data.decoration?.colorNickname)
        holder.binding.vGender.setSexAge(data.sex == 1, data.age)
        // The private icon shows only on the viewer's own moments whose isAllowOtherSee is 0; the
        // Private payload branch repeats this rule, so keep the two in step.
        holder.binding.ivIsAllowOtherSee.isVisible = data.uid == UserManager.instance.getUid() && data.isAllowOtherSee == 0
        // A zero count leaves the label blank; 12 shows as "12".
        holder.binding.tvStar.text = if (data.praiseCount == 0) "" else data.praiseCount.toString()
        bindComment(holder.binding.tvLifeComment, data)
        bindTag(data, holder.binding.tvTag)
        holder.binding.tvContent.text = data.content
        holder.binding.tvContent.isGone = data.content.isEmpty()

        // Pictures take priority over video, and video is used only when type is 2 and video is
        // non-null; otherwise all three media views are hidden so a recycled row drops old media.
        if (data.pic.isNotEmpty()) {
            bindPictures(adapterPosition, holder.binding.ivSingleView, holder.binding.rvPhoto, holder.binding.layoutVideo)
        } else if (data.type == 2 && data.video != null) {
            bindVideo(adapterPosition, holder.binding.ivSingleView, holder.binding.rvPhoto, holder.binding.layoutVideo)
        } else {
            holder.binding.ivSingleView.isVisible = false
            holder.binding.rvPhoto.isVisible = false
            holder.binding.layoutVideo.root.isVisible = false
        }

        // With zero comments the position goes to onCommentClick; otherwise the detail callback
        // gets the id.
        holder.binding.tvLifeComment.setOnClickListener {
            if (data.commentNum == 0) {
                onCommentClick?.invoke(adapterPosition)
            } else onDetailClick?.invoke(data.id.toString())
        }
        holder.binding.tvTag.setOnClickListener {
            // Tapping the tag navigates only when the moment has a topic.
            data.topic?.also {
                ArouterNavigator.navigate("/life/topic", it)
            }
        }
        holder.binding.root.setOnClickListener {
            onDetailClick?.invoke(data.id.toString())
        }
        bindUserStatus(data, holder.binding.vipIv, holder.binding.realPortraitTv, holder.binding.tvStatus)

        bindHeartbeat(holder.binding.ivHeartbeat, data)
        // An already-greeted user opens chat directly; otherwise the position goes to
        // clickListener.
        holder.binding.ivHeartbeat.setOnSingleClickListener(onClick = {
            if (data.isGreet)
                ChatLauncher.launchChat(data.uid, data.avatar, data.nickname)
            else
                clickListener?.invoke(adapterPosition)
        })
        holder.binding.ivHead.setOnClickListener {
            openUserProfile(data)
        }
        holder.binding.tvName.setOnClickListener {
            openUserProfile(data)
        }
        // Only isOnline equal to 1 gets the first label in c_29ed7b; any other value gets the
        // second label in white_50.
        if (data.isOnline == 1) {
            holder.binding.tvOnline.text = "在线"
            holder.binding.tvOnline.setTextColor(BaseApplication.instance.getColor(R.color.c_29ed7b))
        } else {
            holder.binding.tvOnline.text = "今日活跃"
            holder.binding.tvOnline.setTextColor(BaseApplication.instance.getColor(R.color.white_50))
        }
    }

    /**
     * Empty payloads fall through to a full bind. Otherwise only the first payload is read, and a
     * value matching no branch changes nothing.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val data = list[holder.bindingAdapterPosition]
        when (payloads[0]) {
            FeedRefresh.Praise -> {
                updatePraise(holder.binding.tvStar, holder.binding.ivStar, data)
            }

            FeedRefresh.Comment -> {
                bindComment(holder.binding.tvLifeComment, data)
            }

            FeedRefresh.Private -> {
                holder.binding.ivIsAllowOtherSee.isVisible =
                    data.uid == UserManager.instance.getUid() && data.isAllowOtherSee == 0
            }

            FeedRefresh.Heart -> {
                bindHeartbeat(holder.binding.ivHeartbeat, data)
            }
        }
    }

    inner class ViewHolder(val binding: ItemFeedBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Stores the holder on its row view so it can be fetched from the view's tag.
            itemView.tag = this
        }
    }

}
