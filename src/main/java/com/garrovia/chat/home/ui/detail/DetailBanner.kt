/*
 * Backs the user-detail banner: each page shows a cover image, and pages with a bgVideo play it
 * through one shared ExoPlayer. When a page with a video attaches, the adapter takes over that
 * holder's player view and cover. scheduleVideo then cancels any queued start, stops the player
 * and posts playBannerVideo on the view. Player callbacks swap cover and video by playing state.
 * As a lifecycle observer it pauses and resumes with the host through wasPlaying and releases the
 * player on destroy. pauseIfPlaying and resumeIfPending form a separate stop-and-restart path that
 * acts only on the first page.
 */
package com.garrovia.chat.home.ui.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.user.UserManager
import audio.AudioPlayer
import app.databinding.ItemBannerBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.UserDetailBanner
import com.garrovia.chat.home.ui.home.view.UserHeadVideoDialog
import com.youth.banner.adapter.BannerAdapter
import log.LogUtil
import media.PlayerConfig
import res.R

class DetailBanner(val context: Context, val list: List<UserDetailBanner>) :
    BannerAdapter<UserDetailBanner, DetailBanner.ViewHolder>(list), DefaultLifecycleObserver {

    /**
     * Created lazily by initPlayer and shared by all pages; it is released in onDestroy.
     */
    var player: ExoPlayer? = null
    /**
     * Refers to the view of the most recently attached page that has a video; while it is null,
     * posting and cancelling starts do nothing.
     */
    private var playerView: StyledPlayerView? = null
    private var coverImage: ImageView? = null
    private var wasPlaying = false // 标记播放状态
    /**
     * Set by pauseIfPlaying and cleared by resumeIfPending; it marks that the first page's video
     * was stopped and must be restarted.
     */
    var shouldPauseWhenResume = false
    private var currentPosition = 0 // 记录当前播放位置
    /**
     * Holds the Runnable last posted by scheduleVideo, so that a later schedule, an attach or
     * onDestroy can cancel it.
     */
    private var pendingStart: Runnable? = null

    fun initPlayer() {
        // This guard keeps one player; each playBannerVideo calls initPlayer and reuses it.
        if (player != null) return
        player = ExoPlayer.Builder(context).setLoadControl(PlayerConfig.loadControl()).build()
        player?.setAudioAttributes(AudioAttributes.DEFAULT, false)
        player?.repeatMode = Player.REPEAT_MODE_ALL

        // 添加监听
        player?.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                // 首帧渲染完成，隐藏封面
                coverImage?.isVisible = false
            }

            //监听播放状态
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    playerView?.isVisible = true
                    // Playback starting consumes the state saved by onPause, so a later onResume
                    // without a new onPause does not call play again.
                    wasPlaying = false
                } else {
                    // Any non-playing state, including the stop in scheduleVideo, brings the cover
                    // back and removes the player view from layout.
                    coverImage?.isVisible = true
                    playerView?.isGone = true
                }
            }
        })
    }

    private fun playBannerVideo(position: Int) {
        // A page without bgVideo returns before the player is created or touched.
        val url = mDatas[position].bgVideo ?: return
        initPlayer()
        val item = MediaItem.fromUri(url)
        player?.setMediaItem(item)
        LogUtil.log("test", "准备播放$url")
        playerView?.player = player
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // The same hasPendingOrSynced check mutes this video and decides below whether AudioPlayer
        // is paused, so other audio is paused only when the video plays with sound.
        player?.volume = if (UserManager.instance.hasPendingOrSynced()) 0f else 1f
        player?.prepare()
        player?.play()

        LogUtil.log("test", "开始播放$url")
        // audio pause
        if (AudioPlayer.instance().isPlaying && !UserManager.instance.hasPendingOrSynced()) {
            AudioPlayer.instance().pause()
        }
    }

    private fun onItemClick(holder: ViewHolder, position: Int, view: View) {
        player?.pause()
        // The video is paused before the dialog opens over the page's cover; on return, playFirst
        // restarts it only if page 0 is current.
        UserHeadVideoDialog.create(context, list, holder.binding.ivVideoFirst, position, R.id.banner_image) {
            playFirst()
        }
    }

    /**
     * Restarts the banner video when the first item is the current one.
     */
    fun playFirst() {
        when (currentPosition) {
            0 -> scheduleVideo(currentPosition)
            else -> {}
        }
    }

    fun scheduleVideo(position: Int, force: Boolean = false) {
        // Cancelling first keeps at most one start queued: when pages with videos attach in quick
        // succession, only the last page's start runs.
        pendingStart?.let { playerView?.removeCallbacks(it) }
        stopPlayer()
        val start = Runnable { playBannerVideo(position) }
        pendingStart = start
        // force waits 500 ms and is used on attach; a delay of 0 still defers the start to the
        // view's message queue.
        playerView?.postDelayed(start, if (force) 500 else 0)
        // Updated even when playerView is null and nothing was posted.
        currentPosition = position
    }

    fun stopPlayer() {
        // player stop
        player?.stop()
    }

    fun resumeIfPending() {
        // Only page 0 restarts: after pauseIfPlaying on page 0, this schedules page 0 again and
        // clears the flag.
        if (currentPosition == 0 && shouldPauseWhenResume) {
            scheduleVideo(currentPosition)
            shouldPauseWhenResume = false
        }
    }

    fun pauseIfPlaying() {
        // The player is stopped rather than paused; the restart calls setMediaItem again, so the
        // video plays from its start.
        if (currentPosition == 0 && player?.isPlaying == true) {
            shouldPauseWhenResume = true
            stopPlayer()
        }
    }

    /**
     * Binding only loads the cover and hides the control icon; playback is driven from
     * onViewAttachedToWindow.
     */
    override fun onBindView(holder: ViewHolder, banner: UserDetailBanner?, position: Int, size: Int) {
        holder.binding.ivVideoFirst.scaleType = ImageView.ScaleType.CENTER_CROP
        holder.binding.ivVideoFirst.loadImage(banner?.image)
        holder.binding.ivControl.isGone = true
        holder.binding.root.setOnClickListener {
            onItemClick(holder, position, it)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The queued start is removed before release, so a posted playBannerVideo does not run
        // against the released player.
        pendingStart?.let { playerView?.removeCallbacks(it) }
        player?.release()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // wasPlaying is set only here and cleared by the playing listener; onResume uses it to
        // decide whether to call play.
        if (player?.isPlaying == true) {
            wasPlaying = true
            player?.pause()
        } else {
            wasPlaying = false
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (wasPlaying) {
            // The mute state is read again on resume rather than kept from the start of playback.
            player?.volume = if (UserManager.instance.hasPendingOrSynced()) 0f else 1f
            player?.play()
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val binding = ItemBannerBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }


    class ViewHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        /**
         * getRealPosition turns the holder's adapter position in the looping banner into an index
         * into mDatas.
         */
        val position = getRealPosition(holder.bindingAdapterPosition)
        LogUtil.log("test", position.toString())
        /**
         * The start queued on the previous playerView is cancelled before that view is replaced,
         * so a start meant for the old page is dropped.
         */
        pendingStart?.let { playerView?.removeCallbacks(it) }
        if (mDatas[position]?.bgVideo != null) {
            playerView = holder.binding.playerView
            coverImage = holder.binding.ivVideoFirst
            scheduleVideo(position, force = true)
        }
        /**
         * This follows every attached page, with or without a video, so playFirst, pauseIfPlaying
         * and resumeIfPending act only while page 0 was attached last.
         */
        currentPosition = position
    }
}
