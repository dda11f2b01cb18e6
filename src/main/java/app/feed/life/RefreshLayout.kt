/*
 * Subclasses map a position to a moment through getItem and call these bind helpers from their own
 * binding code with the row's views. The click listeners keep the position the row was bound at,
 * so rows below a removal must be rebound, which removeAt does. Praise goes through PraiseManager
 * and the own-moment menu through ImManager. The results come back as partial rebinds with
 * FeedRefresh.Praise or FeedRefresh.Private payloads, for the subclass to handle. A deletion is
 * never applied to the list here; it is posted to the FEED_DELETE bus for the host.
 */
package app.feed.life

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.user.AppNavigator
import app.user.ImManager
import app.user.UserManager
import chat.adapter.PicListAdapter
import com.airbnb.lottie.LottieAnimationView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setNickname
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.FeedRefresh
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.feed.PraiseManager
import com.garrovia.chat.feed.dialog.ActionBubbleDialog
import com.garrovia.chat.feed.dialog.FeedImagePopup
import com.jeremyliao.liveeventbus.LiveEventBus
import res.R
import router.ArouterNavigator
import vm.LayoutVideoBinding

/**
 * Base of the feed list adapters over [list] (also [dataList]): it binds the shared parts of a
 * moment row (praise, more menu, comments, topic tag, pictures or video, badges, heartbeat) and
 * hands row events to the host: [onPlay] / [onPause] (a row's video), [onProfileClick],
 * [onCommentClick], [clickListener] (heartbeat before greeting), all with the row position.
 */
abstract class RefreshLayout<VH : RecyclerView.ViewHolder, T>(val list: MutableList<T>) :
    RecyclerView.Adapter<VH>() {

    /**
     * The getter returns the same list object, so a change made through either name shows in the
     * other.
     */
    val dataList: MutableList<T>
        get() = list

    /**
     * Each callback receives an adapter position. Where this class calls one (onPause,
     * onProfileClick), a null callback is skipped or replaced by a fallback.
     */
    var onPlay: ((Int) -> Unit)? = null
    var onPause: ((Int) -> Unit)? = null
    var onProfileClick: ((Int) -> Unit)? = null
    var onCommentClick: ((Int) -> Unit)? = null
    var clickListener: ((Int) -> Unit)? = null

    /** The moment of a row, null for rows that are not moments. */
    abstract fun getItem(position: Int): LifeMoment?

    override fun getItemCount(): Int = list.size

    /** The row at index left the list (the list is already without it). */
    fun removeAt(index: Int) {
        // The item must already be gone from list, because the range is worked out from the new
        // size. Example: with 5 items, removing index 1 leaves size 4, so rows 1 to 3 are rebound
        // and their listeners get the shifted positions.
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, list.size - index)
    }

    /** The praise star and count; a tap praises, or takes the praise back. */
    fun bindPraise(position: Int, tvStar: TextView, ivStar: ImageView, lottie: LottieAnimationView? = null) {
        // A row without a moment gets no listener. The star and its count share one listener, so a
        // tap on either does the same thing.
        val moment = getItem(position) ?: return
        val click = View.OnClickListener {
            // In PraiseManager's callback the star is redrawn from the moment. The animation runs
            // only when praiseState is now 1 and a lottie view was passed, so taking a praise back
            // plays nothing.
            PraiseManager.getInstance().observe(moment) {
                updatePraise(tvStar, ivStar, moment)
                if (moment.praiseState == 1 && lottie != null) {
                    lottie.isVisible = true
                    lottie.playAnimation()
                }
            }
        }
        tvStar.setOnClickListener(click)
        ivStar.setOnClickListener(click)
    }

    fun updatePraise(tvStar: TextView, ivStar: ImageView, data: LifeMoment) {
        // A count of 0 shows empty text rather than "0".
        ivStar.isSelected = data.praiseState == 1
        tvStar.text = if (data.praiseCount == 0) "" else data.praiseCount.toString()
    }

    /**
     * The more button: on one's own moment the moment menu (delete, visibility; a deletion goes out
     * as FEED_DELETE with the moment id), on another's the bubble (like, report).
     */
    fun bindMore(position: Int, ivMore: ImageView) {
        // The moment is looked up at tap time from the position captured at bind, not held from
        // bind time.
        ivMore.setOnClickListener { view ->
            val moment = getItem(position) ?: return@setOnClickListener
            // A moment counts as one's own when its uid equals the logged-in user's uid.
            if (moment.uid == UserManager.instance.getUid()) {
                ImManager.showMoreMenu(view.context, moment,
                    deleteCallback = { LiveEventBus.get<Int>("FEED_DELETE").post(moment.id) },
                    changePermissionCallback = { notifyItemChanged(position, FeedRefresh.Private) })
            } else {
                ActionBubbleDialog.show(view.context, view, moment.uid) { action ->
                    when (action) {
                        // Bubble action 0 toggles the praise and rebinds the row with the Praise
                        // payload, and 2 opens the report page for the poster with the feed report
                        // type and the moment id as a string. Any other action does nothing.
                        0 -> PraiseManager.getInstance().observe(moment) { notifyItemChanged(position, FeedRefresh.Praise) }
                        2 -> ArouterNavigator.navigate("/common/report", moment.uid) {
                            it.withInt("reportType", REPORT_TYPE_FEED)
                            it.withString("originId", moment.id.toString())
                        }
                    }
                }
            }
        }
    }

    fun bindComment(tvLifeComment: TextView, data: LifeMoment) {
        // A count of 0 shows the fixed label instead of a number.
        tvLifeComment.text = if (data.commentNum == 0) "评论" else data.commentNum.toString()
    }

    fun bindTag(data: LifeMoment, tvTag: TextView) {
        val topic = data.topic
        // Without a topic the tag is hidden and its text cleared, so a recycled row shows no stale
        // topic.
        tvTag.isVisible = topic != null
        tvTag.text = topic?.let { "#${it.title}" } ?: ""
    }

    /** One picture in the single view, several in the grid; a tap opens the moment viewer there. */
    fun bindPictures(position: Int, ivSingleView: ImageView, rvPhoto: RecyclerView, layoutVideo: LayoutVideoBinding) {
        val moment = getItem(position) ?: return
        // The video area is hidden first, because a recycled video row may still show it.
        layoutVideo.root.isVisible = false
        // Exactly one picture uses the single view. Any other count, including 0, uses the grid;
        // for example, 5 pictures fill two rows of the 3-column grid.
        if (moment.pic.size == 1) {
            rvPhoto.isVisible = false
            ivSingleView.isVisible = true
            ivSingleView.loadImage(moment.pic[0])
            ivSingleView.setOnClickListener { FeedImagePopup.create(it.context, moment, ivSingleView) }
        } else {
            ivSingleView.isVisible = false
            rvPhoto.isVisible = true
            // Recycled rows reuse the RecyclerView, so its layout manager is set only once, while
            // a new PicListAdapter is attached on every bind.
            if (rvPhoto.layoutManager == null) rvPhoto.layoutManager = GridLayoutManager(rvPhoto.context, 3)
            // The tapped cell, the grid, the index n and the cell's image id let the viewer open
            // from that exact cell.
            rvPhoto.adapter = PicListAdapter(moment.pic) { cell, n -> FeedImagePopup.create(cell.context, moment, cell, rvPhoto, n, R.id.photo_iv) }
        }
    }

    /** The video row: its player area; a tap opens the video viewer (the list pauses its video). */
    fun bindVideo(position: Int, ivSingleView: ImageView, rvPhoto: RecyclerView, layoutVideo: LayoutVideoBinding) {
        val moment = getItem(position) ?: return
        // Both picture views are hidden, because a recycled picture row may have left them
        // visible.
        ivSingleView.isVisible = false
        rvPhoto.isVisible = false
        layoutVideo.root.isVisible = true
        // Without its controller the player view takes no tap: the area's tap opens the viewer.
        layoutVideo.video.useController = false
        layoutVideo.root.setOnClickListener {
            // The host gets the position first, so it can pause this row's player before the
            // viewer opens.
            onPause?.invoke(position)
            FeedImagePopup.create(it.context, moment, ivSingleView)
        }
    }

    /** VIP (men), real portrait (women) and online marks. */
    fun bindUserStatus(data: LifeMoment, vipIv: ImageView, realPortraitTv: View, tvStatus: TextView) {
        // The VIP mark shows only for male posters, the real-portrait mark only for female posters
        // with avatarStatus 1, and the online mark only for isOnline 1.
        vipIv.isVisible = data.isVip && data.isMale
        realPortraitTv.isVisible = data.avatarStatus == 1 && !data.isMale
        tvStatus.isVisible = data.isOnline == 1
    }

    /** The heartbeat button: greeted, or the heart of the poster's sex; hidden on one's own moment. */
    fun bindHeartbeat(ivHeartbeat: ImageView, data: LifeMoment) {
        // On one's own moment only the visibility changes; the image is still set.
        ivHeartbeat.isVisible = data.uid != UserManager.instance.getUid()
        ivHeartbeat.setImageResource(
            when {
                // A greeted state wins over the poster's sex.
                data.isGreet -> R.drawable.ic_feed_greeted
                data.isMale -> R.drawable.ic_feed_heartbeat_male
                else -> R.drawable.ic_feed_heartbeat_female
            }
        )
    }

    /** The poster's profile: the host's handler, else the profile page. */
    @Suppress("UNCHECKED_CAST")
    fun openUserProfile(data: LifeMoment) {
        val handler = onProfileClick
        // The index is looked up by equality on every call rather than taken from the bound
        // position, so it stays right after removals. The cast is needed only because T is
        // generic.
        val index = (list as MutableList<Any?>).indexOf(data)
        // Without a handler, or when the moment is not in list (index -1), the profile page opens
        // directly by uid.
        if (handler != null && index != -1) handler(index) else AppNavigator.openUserDetail(data.uid)
    }

    /** A love message row: both users, the text and the bless button. */
    fun bindLove(love: FeedLove, holder: FeedAdapter.MoreLoveViewHolder) {
        holder.binding.apply {
            // A null decoration passes a null frame, so the avatar is shown without a frame.
            ivAvatar1.setUrls(love.loveUserAvatar, love.loveDecoration?.avatarFrame)
            ivAvatar2.setUrls(love.loveTargetUserAvatar, love.loveTargetDecoration?.avatarFrame)
            tvName1.setNickname(love.loveUserNickname, love.loveDecoration?.colorNickname, false)
            tvName2.setNickname(love.loveTargetUserNickname, love.loveTargetDecoration?.colorNickname, false)
            tvContent.text = love.loveContent
            feedLoveView.loveData = love
            // The container is shown on every bind, so a recycled row that hid it shows it again.
            layoutMoreLove.isVisible = true
        }
    }

    companion object {
        /** The report type of a moment (the report page's reportType). */
        const val REPORT_TYPE_FEED = 2
    }
}
