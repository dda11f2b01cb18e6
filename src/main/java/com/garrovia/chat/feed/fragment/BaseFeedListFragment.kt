/*
 * Connects the BaseFragment lifecycle hooks to the subclass's abstract steps and keeps one shared
 * ExoPlayer for inline video. The player is built lazily in play and then moved from row to row.
 * Each time, the previous player view is unhooked, coverImage is set to the new row's view, and
 * the new URI is prepared and played on repeat. initRecyclerView must be called on the list to get
 * autoplay when scrolling stops and to stop playback when the playing row is detached.
 * onDestroyView releases the player.
 */
package com.garrovia.chat.feed.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.garrovia.chat.common.base.BaseFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import media.PlayerConfig
import vm.LayoutVideoBinding

/**
 * Base of the moment lists with inline video: the page's binding ([inflateBinding]), its
 * observers ([bindObservers]) and first load ([onRefresh]); one [player] plays the video of one
 * row at a time ([play]), shown in [coverImage] (the row's player view); when the list stops
 * scrolling, [playFirstVisibleVideo] picks the row to play, and a row scrolled away stops it.
 */
abstract class BaseFeedListFragment<T : ViewBinding> : BaseFragment<T>() {
    var player: ExoPlayer? = null

    /** The player view of the row now playing. */
    var coverImage: StyledPlayerView? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun onRefresh()

    abstract fun bindObservers()

    /** The player view of a row. */
    abstract fun findPlayerView(view: View): StyledPlayerView?

    /** Starts the video of the row that should play, if any. */
    abstract fun playFirstVisibleVideo(recyclerView: RecyclerView, position: Int)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T = inflateBinding(inflater, container)

    override fun initObserve() {
        bindObservers()
    }

    override fun initData() {
        onRefresh()
    }

    fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the idle state triggers a pick, so flings do not start videos; the position
                // passed is always 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) playFirstVisibleVideo(recyclerView, 0)
            }
        })
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            override fun onChildViewDetachedFromWindow(view: View) {
                val playerView = findPlayerView(view)
                // Detaching any other row leaves the current video running; only the view now
                // stored in coverImage stops it.
                if (playerView != null && playerView == coverImage) {
                    player?.stop()
                    // The player is stopped but kept, so the next play reuses it without building
                    // a new one.
                    playerView.player = null
                    coverImage = null
                }
            }
        })
    }

    /** Plays video in the row's video layout (position: the row). */
    fun play(layoutVideo: LayoutVideoBinding, video: String, position: Int) {
        // A fragment without a context makes this call do nothing.
        val context = context ?: return
        val exo = player ?: ExoPlayer.Builder(context).setLoadControl(PlayerConfig.loadControl()).build().also {
            it.repeatMode = Player.REPEAT_MODE_ALL
            player = it
        }
        // Unhooks the previous row's view first, so two views never share the player.
        coverImage?.player = null
        coverImage = layoutVideo.video
        layoutVideo.video.player = exo
        exo.setMediaItem(MediaItem.fromUri(video))
        exo.prepare()
        exo.play()
    }

    override fun onDestroyView() {
        // The view is unhooked before release so no view holds a released player, and player is
        // nulled so a later play builds a fresh one.
        coverImage?.player = null
        coverImage = null
        player?.release()
        player = null
        super.onDestroyView()
    }
}
