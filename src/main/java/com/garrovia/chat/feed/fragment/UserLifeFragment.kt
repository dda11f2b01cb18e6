/*
 * Shows one user's life-moment feed in a vertical RecyclerView, loading pages through
 * UserLifeViewModel and auto-playing a fully visible video item through the playback helpers of
 * BaseFeedListFragment. The view model's list is handed to the adapter as its data. Each page
 * update rebinds the whole list and schedules a one-second delayed start of the first visible
 * video; onPause cancels that task and onResume reschedules it. Likes, comments, deletions,
 * privacy changes, greetings and new posts arrive as LiveEventBus events. Each handler finds the
 * matching feed by id or user and either updates it in place with a payload notify or refreshes
 * the list.
 */
package com.garrovia.chat.feed.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.FeedRefresh
import com.garrovia.chat.common.net.entity.LifeMoment
import app.feed.life.LifeMomentAdapter
import databinding.FragmentUserLifeBinding
import dialog.CommentDialog
import event.FeedEvent
import log.LogUtil
import res.R
import router.ArouterNavigator
import app.user.UserManager
import app.viewscope.dpToPx
import viewmodel.UserLifeViewModel

@Route(path = "/life/fragment/user")
class UserLifeFragment : BaseFeedListFragment<FragmentUserLifeBinding>() {

    private val viewModel: UserLifeViewModel by viewModels()
    private var commentDialog: CommentDialog? = null
    /**
     * Pending delayed start of the first visible video. It is kept so a newer list update, onPause
     * or onResume can remove it before it runs, and the task clears it itself once it runs.
     */
    private var playFirstTask: Runnable? = null

    /**
     * Built on first access with no locking, so it must only be touched from the main thread. It
     * wraps viewModel.list and routes each item action to the view model or to this fragment.
     */
    private val adapter: LifeMomentAdapter by lazy(LazyThreadSafetyMode.NONE) {
        LifeMomentAdapter(viewModel.list).apply {
            onPlay = { position -> viewModel.handlePlay(position) }
            onPause = { position -> viewModel.handlePause(position) }
            onProfileClick = { position -> openProfile(position) }
            onCommentClick = { position -> showCommentDialog(position) }
            onDetailClick = { id -> openDetail(id) }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserLifeBinding {
        return FragmentUserLifeBinding.inflate(inflater, container, false)
    }

    override fun onRefresh() {
        viewModel.refresh(true)
    }

    override fun bindObservers() {
        // On every page or list update, redraws all items and restarts the one-second countdown to
        // auto-play, so a burst of updates leads to a single play attempt after the last one.
        binding.list.observeLiveData(this, viewModel.page, viewModel.list) {
            adapter.notifyDataSetChanged()
            val recycler = binding.list.RV
            playFirstTask?.let { recycler.removeCallbacks(it) }
            val task = Runnable {
                playFirstTask = null
                playFirstVisibleVideo(recycler, 0)
            }
            playFirstTask = task
            recycler.postDelayed(task, 1000)
        }
        viewModel.feedCount.observe(this) { count -> onFeedCountChanged(count) }
        // Each bus subscription is bound to this fragment's lifecycle through observe(this).
        LiveEventBus.get<LifeMoment>(EventKeys.FEED_PRIVATE).observe(this) { moment -> onPrivateChanged(moment) }
        LiveEventBus.get<Boolean>(EventKeys.POST_FEED_SUCCESS).observe(this) { success -> onFeedPosted(success) }
        LiveEventBus.get<FeedEvent.Praise>(EventKeys.FEED_PRAISE).observe(this) { update -> onPraiseUpdated(update) }
        LiveEventBus.get<FeedEvent.Comment>(EventKeys.FEED_COMMENT).observe(this) { update -> onCommentUpdated(update) }
        LiveEventBus.get<Int>(EventKeys.FEED_DELETE).observe(this) { id -> onFeedDeleted(id) }
        LiveEventBus.get<String>(EventKeys.USER_HEART).observe(this) { uid -> onGreetSent(uid) }
    }

    /**
     * Reads uid and hasBottom from the arguments; a missing hasBottom counts as false.
     */
    override fun initView() {
        viewModel.setUid(arguments?.getString("uid"))
        val hasBottom = arguments?.getBoolean("hasBottom")
        val recycler = binding.list.RV
        recycler.adapter = adapter
        // Example: with hasBottom true the list gets 24dp top and 80dp bottom padding, otherwise
        // 8dp and 16dp. Turning off clipToPadding lets items scroll under that padding.
        val paddingTop = if (hasBottom == true) 24.dpToPx() else 8.dpToPx()
        val paddingBottom = if (hasBottom == true) 80.dpToPx() else 16.dpToPx()
        recycler.setPadding(recycler.paddingLeft, paddingTop, recycler.paddingRight, paddingBottom)
        recycler.clipToPadding = false
        recycler.layoutManager = LinearLayoutManager(recycler.context, RecyclerView.VERTICAL, false)
        initRecyclerView(recycler)
        // A reload stops the current video before fetching the first page again, so playback does
        // not continue over the refreshed list.
        binding.list.onReload = {
            coverImage?.player?.stop()
            viewModel.refresh(true)
        }
        binding.list.onLoadMore = {
            viewModel.refresh(false)
        }
    }

    override fun findPlayerView(view: View): StyledPlayerView? {
        return view.findViewById(R.id.video)
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        // Drops a delayed first-video start, so nothing begins playing while paused.
        playFirstTask?.let { binding.list.RV.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        // Gives a pending auto-play a fresh full second after returning, rather than firing it at
        // once.
        playFirstTask?.let {
            binding.list.RV.removeCallbacks(it)
            binding.list.RV.postDelayed(it, 1000)
        }
        // Resumes only a player whose media is ready; a player that is buffering, idle or ended is
        // left alone.
        player?.let {
            if (it.playbackState == Player.STATE_READY) {
                it.play()
            }
        }
    }

    /**
     * Removes the item from the adapter and announces the deletion on FEED_DELETE, a channel this
     * fragment also observes.
     */
    private fun removeFeedAt(index: Int, id: Int) {
        adapter.removeAt(index)
        LiveEventBus.get<Int>(EventKeys.FEED_DELETE).post(id)
    }

    private object EventKeys {
        const val FEED_PRIVATE = "FEED_PRIVATE"
        const val POST_FEED_SUCCESS = "post_feed_success"
        const val FEED_PRAISE = "FEED_PRAISE"
        const val FEED_COMMENT = "FEED_COMMENT"
        const val FEED_DELETE = "FEED_DELETE"
        const val USER_HEART = "USER_HEART"
    }

    // Starts the first fully visible video item that is not already playing.
    override fun playFirstVisibleVideo(recyclerView: RecyclerView, position: Int) {
        try {
            val childCount = recyclerView.childCount
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                // Skips children whose tag is not a LifeMomentAdapter holder, and holders with no
                // adapter position (-1).
                val holder = child.tag as? LifeMomentAdapter.ViewHolder ?: continue
                LogUtil.log("test", "mPosition_${holder.bindingAdapterPosition}")
                val index = holder.bindingAdapterPosition
                if (index == -1) continue
                val video = viewModel.list[index].video ?: continue
                val rect = Rect()
                holder.binding.layoutVideo.root.getLocalVisibleRect(rect)
                // Counts the video as fully visible only when its visible rect spans exactly 0 to
                // 300dp. For example, an item scrolled 50dp above the top gives rect.top of 50dp
                // and is skipped.
                if (rect.top != 0 || rect.bottom != 300.dpToPx()) {
                    LogUtil.log("test", "${rect.top}_${rect.bottom}")
                    continue
                }
                // Skips the video that is already attached and playing, so the scan moves on to
                // the next candidate.
                if (coverImage == holder.binding.layoutVideo.video && holder.binding.layoutVideo.video.player?.isPlaying == true) {
                    continue
                }
                // Only the first qualifying item is played, and position is passed through to play
                // unchanged.
                play(holder.binding.layoutVideo, video, position)
                break
            }
        } catch (e: Throwable) {
            // Failures while picking a video to play are ignored.
        }
    }

    private fun openProfile(position: Int) {
        // Does nothing when the fragment is not attached to an activity, like the other handlers
        // that start from activity.
        val activity = activity ?: return
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
        UserManager.openUserDetail(
            userId = adapter.list[position].uid
        )
    }

    private fun showCommentDialog(position: Int) {
        val activity = activity ?: return
        // Dismisses any previous dialog so only one is open. Commenting is enabled when the item's
        // isShowTips is 1, and the submitted text goes to the view model with this position.
        commentDialog?.dismiss()
        val canComment = adapter.list[position].isShowTips == 1
        commentDialog = CommentDialog.create(activity, canComment) { comment ->
            viewModel.comment(position, comment)
        }
        commentDialog?.show()
    }

    private fun openDetail(id: String) {
        val activity = activity ?: return
        // Opens the detail screen, passing the feed id under INFO_KEY.
        ArouterNavigator.navigate("/life/detail", activity, 1) {
            withString("INFO_KEY", id)
        }
    }

    private fun onFeedCountChanged(count: Int) {
        // Posting id 0 on FEED_DELETE reaches onFeedDeleted, which treats 0 as a request to reload
        // the first page.
        removeFeedAt(count, 0)
        if (viewModel.list.isEmpty()) {
            viewModel.refresh(true)
        }
    }

    private fun onFeedDeleted(id: Int) {
        // Zero carries no feed to remove, so it triggers a full refresh instead.
        if (id == 0) {
            viewModel.refresh(true)
            return
        }
        var index = -1
        // return@forEachIndexed only leaves the current lambda call, so the index == -1 check is
        // what keeps the first match.
        viewModel.list.forEachIndexed { i, feed ->
            if (index == -1 && feed.id == id) {
                index = i
                return@forEachIndexed
            }
        }
        if (index != -1) {
            viewModel.list.removeAt(index)
            // Re-posting the id reaches onFeedDeleted again, where the search finds no match
            // unless another feed shares the id.
            removeFeedAt(index, id)
            // An emptied list loads the first page again.
            if (viewModel.list.isEmpty()) {
                viewModel.refresh(true)
            }
        }
    }

    private fun onGreetSent(uid: String?) {
        // Marks every feed posted by the greeted user.
        viewModel.list.forEach { feed ->
            if (feed.uid == uid) {
                feed.greet = 1
            }
        }
    }

    private fun onPrivateChanged(moment: LifeMoment) {
        val index = viewModel.indexOf(moment)
        if (index != -1) {
            // The Private payload lets the adapter rebind just the privacy state instead of the
            // whole item.
            adapter.notifyItemChanged(index, FeedRefresh.Private)
        }
    }

    private fun onFeedPosted(success: Boolean?) {
        // Refreshes whatever the value of success is, including false or null.
        viewModel.refresh(true)
    }

    private fun onPraiseUpdated(update: FeedEvent.Praise) {
        var index = -1
        viewModel.list.forEachIndexed { i, feed ->
            if (index == -1 && feed.id == update.id) {
                index = i
                return@forEachIndexed
            }
        }
        if (index == -1) return
        val feed = viewModel.list[index]
        // Copies the new praise state and count onto the first feed with the event's id, then
        // rebinds with the Praise payload; unknown ids are ignored.
        feed.praiseState = update.praiseState
        feed.praiseCount = update.praiseCount
        adapter.notifyItemChanged(index, FeedRefresh.Praise)
    }

    private fun onCommentUpdated(update: FeedEvent.Comment) {
        var index = -1
        viewModel.list.forEachIndexed { i, feed ->
            if (index == -1 && feed.id == update.id) {
                index = i
                return@forEachIndexed
            }
        }
        if (index == -1) return
        viewModel.list[index].commentNum = update.commentNum
        // Closes any open comment dialog once a comment count update arrives.
        commentDialog?.dismiss()
        adapter.notifyItemChanged(index, FeedRefresh.Comment)
    }

}
