package app.feed.life

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.feed.R
import app.feed.databinding.ItemLifeMomentBinding
import router.ArouterNavigator
import app.user.ChatLauncher
import app.user.UserManager
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.extension.setNickname
import com.garrovia.chat.common.net.entity.FeedRefresh
import com.garrovia.chat.common.net.entity.LifeMoment

class LifeMomentAdapter(data: MutableList<LifeMoment>) :
    RefreshLayout<LifeMomentAdapter.LifeMomentViewHolder, LifeMoment>(data) {
    inner class LifeMomentViewHolder(val binding: ItemLifeMomentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.tag = this
        }
    }

    /**
     * Positions map directly onto dataList, so the adapter adds no header or footer rows ahead of
     * the moments.
     */
    override fun getItem(position: Int) = dataList[position]
    override fun onBindViewHolder(holder: LifeMomentViewHolder, position: Int) {
        // The holder's current adapter position is used instead of the position argument, and the
        // click lambdas below capture this index.
        val index = holder.bindingAdapterPosition
        val data = dataList[index]
        val binding = holder.binding

        // The star is always shown, and its selected state is praiseState == 1, so any other value
        // shows as not praised.
        binding.ivStar.visibility = View.VISIBLE
        binding.ivStar.isSelected = data.praiseState == 1
        updatePraiseViews(
            index,
            binding.tvStar,
            binding.ivStar
        )

        binding.portrait.setUrls(data.avatar, data.decoration?.avatarFrame)

        // The private marker appears only on the viewer's own moments, when isAllowOtherSee is 0.
        // Other users' moments always hide it.
        binding.ivIsAllowOtherSee.visibility =
            if (data.uid == UserManager.instance.uid && data.isAllowOtherSee == 0)
                View.VISIBLE
            else
                View.GONE

        bindHeartbeat(binding.ivHeartbeat, data)
        // A moment already greeted opens the chat directly. Otherwise the index goes to
        // clickListener, which does nothing when the listener is null.
        binding.ivHeartbeat.setOnSingleClickListener(onClick = {
            if (data.isGreet)
                ChatLauncher.launchChat(data.uid, data.avatar, data.nickname)
            else
                clickListener?.invoke(index)

        })


        binding.tvTime.text = data.time
        binding.tvName.setNickname(data.nickname, data.decoration?.colorNickname)
        binding.tvContent.text = data.content
        binding.tvContent.isVisible = data.content.isNotEmpty()
        binding.genderAge.setGenderAndAge(data.sex == 1, data.age)
        // A zero praise count shows an empty label rather than "0".
        binding.tvStar.text = if (data.praiseCount == 0) "" else "${data.praiseCount}"
        bindTags(data, binding.tvTag)

        // Pictures take priority over video. Type 2 shows video only when it has no pictures and
        // video is non-null.
        if (data.pic.isNotEmpty())
            bindPictures(
                index,
                binding.ivSingleView,
                binding.rvPhoto,
                binding.layoutVideo
            )
        else if (data.type == 2 && data.video != null) {
            bindVideo(index, binding.ivSingleView, binding.rvPhoto, binding.layoutVideo)
        } else {
            // All three media views are hidden so a recycled holder keeps no media from an earlier
            // item.
            binding.ivSingleView.visibility = View.GONE
            binding.rvPhoto.visibility = View.GONE
            binding.layoutVideo.root.visibility = View.GONE
        }

        binding.portrait.setOnClickListener {
            openUserProfile(data)
        }
        binding.tvName.setOnClickListener {
            openUserProfile(data)
        }
        binding.tvTag.setOnClickListener {
            // Tapping the tag does nothing when the moment has no topic.
            data.topic?.let {
                ArouterNavigator.navigate("/life/topic", it)
            }
        }


        bindBadges(
            data,
            binding.vipIv,
            binding.realPortraitTv,
            binding.tvStatus
        )

        if(data.isOnline == 1) {
            binding.tvOnline.text = "在线"
            binding.tvOnline.setTextColor(BaseApplication.instance.getColor(R.color.c_29ed7b))
        }else {
            binding.tvOnline.text = "今日活跃"
            binding.tvOnline.setTextColor(BaseApplication.instance.getColor(R.color.white_50))
        }
    }


    /**
     * A payload refreshes only the affected views, so a praise or heart change does not rebind the
     * whole row.
     */
    override fun onBindViewHolder(holder: LifeMomentViewHolder, position: Int, payloads: List<Any>) {
        // An empty payload list falls back to the full bind through the superclass.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val data = dataList[holder.bindingAdapterPosition]

        // Only the first payload is acted on. Comment payloads change nothing in this row.
        when (payloads[0]) {
            FeedRefresh.Praise -> {
                updatePraise(holder.binding.tvStar, holder.binding.ivStar, data)
            }

            FeedRefresh.Comment -> {}

            FeedRefresh.Private -> {
                // This repeats the visibility rule of the full bind, so the two must stay in step.
                holder.binding.ivIsAllowOtherSee.visibility =
                    if (data.uid == UserManager.instance.uid && data.isAllowOtherSee == 0)
                        View.VISIBLE
                    else
                        View.GONE
            }

            FeedRefresh.Heart -> {
                bindHeartbeat(holder.binding.ivHeartbeat, data)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LifeMomentViewHolder {
        val binding = ItemLifeMomentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LifeMomentViewHolder(binding)
    }

}
