/*
 * Loops a video from `videoPath` in an ExoPlayer-backed StyledPlayerView, zoomed to fill and muted
 * at first. A vertical drag resizes the view between 250dp and 495dp, and a release snaps it to
 * one end. Volume follows height: clamping at the minimum mutes, clamping at the maximum unmutes,
 * and each snap animation ends muted at the minimum or unmuted at the maximum. The host forwards
 * touches to `handleTouch` and lifecycle events to `onActivityPause`, `onActivityResume` and
 * `onDestroy`.
 */
package com.garrovia.chat.common.view.player

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import media.PlayerComponents
import app.viewscope.DisplayUtils

/**
 * ============================================================
 * 功能描述:
 * 自定义 ExoPlayer 视频封面控件，支持：
 * - 视频播放
 * - 播放控制（暂停、恢复、销毁）
 * - 拖拽调整高度（轻扫切换大小）
 * - 高度吸附动画
 * - 播放事件监听
 * ============================================================
 */
class VideoCoverView(context: Context, attributeSet: AttributeSet?) :
    StyledPlayerView(context, attributeSet) {

    // 播放器实例
    private var player: ExoPlayer? = null

    // 视频路径
    var videoPath: String? = null
        set(value) {
            // Every non-blank assignment, even of the same path, releases the old player and
            // builds a new one.
            field = value
            playVideo()
        }

    // 视频准备完成回调
    var onPrepared: () -> Unit = {}

    // 视图高度（通过属性更新自动 requestLayout）
    var viewHeight: Int = 0
        set(value) {
            // This is the property that `animateHeight` animates by name.
            layoutParams.height = value
            requestLayout()
            field = value
        }

    // 拖拽状态变量
    private var dragStartY = 0F
    /**
     * A `dragStartY` of 0 means no earlier sample. `dragDirection` is 0 for none, 1 when rawY fell
     * (upward) and 2 when it rose (downward); it is fixed on the first effective move and cleared
     * on ACTION_UP.
     */
    private var maxHeight = 0
    private var minHeight = 0
    private var dragDirection = 0

    /**
     * The built-in controller is turned off, so no playback controls appear.
     */
    init {
        // 禁用默认控制器
        useController = false
        initHeights()
    }

    /**
     * 应用最小高度
     */
    private fun applyMinHeight() {
        layoutParams.height = minHeight
        requestLayout()
    }

    /**
     * 播放器事件监听
     */
    val exoPlayerListener = object : Player.Listener {
        // May fire again whenever playback returns to the ready state, for example after
        // rebuffering, so `onPrepared` can run more than once per video.
        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            // 状态 3 时通知准备完成
            if (state == 3) {
                this@VideoCoverView.onPrepared()
            }
        }
    }

    /**
     * 初始化最小 / 最大高度
     */
    fun initHeights() {
        minHeight = DisplayUtils.dpToPx(250)
        maxHeight = DisplayUtils.dpToPx(495)
        post { applyMinHeight() }
    }

    /**
     * 根据手势拖拽改变高度
     */
    fun adjustHeightByDrag(y: Float): Boolean {
        // Returns false only when clamped at the minimum; clamping at the maximum still returns
        // true.
        var expand = true
        var newHeight = layoutParams.height + y.toInt()
        if (newHeight < minHeight) {
            newHeight = minHeight
            // 收起改音量
            expand = false
            player?.volume = 0F
        } else if (newHeight > maxHeight) {
            newHeight = maxHeight
            // 展开改音量
            player?.volume = 1F
        }
        layoutParams.height = newHeight
        requestLayout()
        return expand
    }

    // 吸附阈值（40dp）
    private val snapThreshold = DisplayUtils.dpToPx(40)

    /**
     * 触摸分发拦截
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Consuming ACTION_DOWN without calling super makes this view the touch target. On
        // ACTION_UP, a height exactly at max collapses the view and any other height expands it,
        // and the event is then passed on to super.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            return true
        } else if (ev?.action == MotionEvent.ACTION_UP) {
            // 根据当前高度自动展开/收起
            val isExpanded = layoutParams.height == maxHeight
            animateHeight(isExpanded)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun handleTouch(ev: MotionEvent?): Boolean {
        if (visibility != VISIBLE) return false
        // Anything not fully collapsed consumes the event by default. At the minimum, an upward
        // drag clamps, returns false and lets the touch pass through.
        var consumed = layoutParams.height != minHeight
        if (ev?.pointerCount == 1) {
            when (ev?.action) {
                MotionEvent.ACTION_MOVE -> {
                    val currentY = ev.rawY
                    if (dragStartY != 0F && dragStartY != currentY) {
                        consumed = adjustHeightByDrag(currentY - dragStartY)
                        if (dragDirection == 0) {
                            dragDirection = if (currentY > dragStartY) 2 else 1
                        }
                    }
                    dragStartY = currentY
                }

                MotionEvent.ACTION_UP -> {
                    snapToNearestHeight()
                    dragStartY = 0F
                    dragDirection = 0
                }
            }
        }
        return consumed
    }

    /**
     * 吸附到最小或最大高度
     */
    fun snapToNearestHeight() {
        // With a threshold of 120, a min of 750 and a max of 1485: a downward release at 860
        // collapses (under 870) while one at 900 expands. An upward release at 1400 expands (1520
        // is not under 1485) while one at 1300 collapses. With no drag, the view collapses only
        // when it is already at max.
        val current = layoutParams.height
        when (dragDirection) {
            1 -> animateHeight(current + snapThreshold < maxHeight)
            2 -> animateHeight(current < minHeight + snapThreshold)
            else -> if (current == maxHeight) animateHeight(true)
        }
    }

    /**
     * 高度动画
     */
    fun animateHeight(toMin: Boolean) {
        val target = if (toMin) minHeight else maxHeight
        val animator = ObjectAnimator.ofInt(this, "viewHeight", layoutParams.height, target)
        animator.duration = 250
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Volume is set only when the animation ends, so it tracks the end the view settles
            // on.
            override fun onAnimationEnd(animation: Animator) {
                // 收起状态下静音
                player?.volume = if (toMin) 0F else 1F
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Activity 暂停时调用
     */
    fun onActivityPause() {
        player?.pause()
    }

    /**
     * Activity 恢复时调用
     */
    fun onActivityResume() {
        player?.play()
    }

    /**
     * Activity 销毁时释放播放器
     */
    fun onDestroy() {
        // Clearing the reference makes later pause and resume calls do nothing until `playVideo`
        // builds a new player.
        player?.stop()
        player?.release()
        player = null
    }

    /**
     * 播放视频
     */
    fun playVideo() {
        // A blank path leaves any current player untouched; otherwise the old one is stopped and
        // released before it is replaced.
        if (videoPath.isNullOrBlank()) return
        player?.stop()
        player?.release()

        val newPlayer = ExoPlayer.Builder(context)
            .setMediaSourceFactory(PlayerComponents.get())
            .build()
        setPlayer(newPlayer)
        // 监听事件
        newPlayer.addListener(exoPlayerListener)
        newPlayer.repeatMode = 2
        // 拉伸填满并裁剪
        this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // 默认静音
        newPlayer.volume = 0F
        val mediaItem = MediaItem.fromUri(videoPath ?: "")
        newPlayer.setMediaItem(mediaItem)
        newPlayer.prepare()
        newPlayer.play()
        // Assigned last, so `player` refers to the old instance until the new one is fully set up.
        player = newPlayer
    }
}
