/*
 * Plays a looping video from `videoPath` onto this TextureView and lets a one-finger vertical drag
 * resize the view between a 250dp and a 495dp height, snapping to one of them on release. Playback
 * needs both a non-blank path and an available SurfaceTexture. Whichever comes second (the
 * `videoPath` setter or `onSurfaceTextureAvailable`) reaches `startPlaybackIfReady`, which wraps
 * the texture in a Surface and calls `preparePlayer`. Video-size and texture-size callbacks go to
 * `updateTransform`, which rebuilds a Matrix for fit or crop mode. The host forwards touches to
 * `handleTouch` and calls `release` at the end.
 */
package com.garrovia.chat.common.view.player

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import app.viewscope.DisplayUtils
import java.io.IOException

/**
 * ============================================================
 * 功能描述:
 * 自定义 TextureView 播放器组件，支持：
 * - 视频播放
 * - SurfaceTexture 视频渲染
 * - 适配比例模式（适应 / 裁剪）
 * - 拖拽调整播放器高度（轻扫切换大小）
 * - 高度吸附动画
 * ============================================================
 */
class TexurePlayerView(context: Context, attributeSet: AttributeSet?) :
    TextureView(context, attributeSet),
    TextureView.SurfaceTextureListener {

    // 播放器
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Both are set together in `startPlaybackIfReady`: the Surface goes to the MediaPlayer, and
     * the SurfaceTexture is freed in `release`.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null

    // 视频原始宽高
    private var videoWidth = 0
    /**
     * These stay 0 until `updateVideoSize` copies the player's reported size.
     */
    private var videoHeight = 0

    /**
     * 视频播放模式
     * MODE_FIT – 完整比例适应显示
     * MODE_CROP – 裁剪全屏显示
     */
    companion object {
        const val MODE_FIT = 0
        const val MODE_CROP = 1
    }

    /**
     * The setter reapplies the transform at once, so a mode change shows without waiting for a
     * size callback.
     */
    private var mVideoMode = MODE_CROP
        set(value) {
            field = value
            updateTransform()
        }

    // 视频路径
    var videoPath: String? = null
        set(value) {
            field = value
            // Each assignment retries playback, but once a player exists `startPlaybackIfReady`
            // returns early, so a later path is not loaded.
            startPlaybackIfReady()
        }

    // 视频准备完成回调
    var onPrepared: () -> Unit = {}

    // 视图高度（通过属性更新自动 requestLayout）
    var viewHeight: Int = 0
        set(value) {
            // `animateHeight` drives this property by the name "viewHeight" through
            // ObjectAnimator, so each animation frame passes through this setter.
            layoutParams.height = value
            requestLayout()
            field = value
        }

    // 拖拽相关状态
    private var lastTouchY = 0F
    /**
     * Becomes true once a move has resized the view, and stays true until ACTION_UP, so
     * `handleTouch` keeps consuming moves that hit a clamp.
     */
    private var dragging = false

    // 支持高度范围
    private var maxHeight = 0
    private var minHeight = 0
    /**
     * Holds the height last chosen by `animateHeight`, starting at `minHeight`;
     * `snapToNearestHeight` reads it to tell which end the drag began from.
     */
    private var targetHeight = 0

    init {
        surfaceTextureListener = this
        initHeights()
    }

    /**
     * 根据手势拖拽改变高度
     */
    fun adjustHeightByDrag(y: Float): Boolean {
        // Adds the drag delta to the current height and clamps it to the range, returning false
        // whenever clamping happened. For example, with `maxHeight` at 1485 px, a height of 1480
        // plus a delta of 20 gives 1500, which is cut to 1485 and returns false.
        var success = true
        var newHeight = layoutParams.height + y.toInt()
        if (newHeight < minHeight) {
            success = false
            newHeight = minHeight
        } else if (newHeight > maxHeight) {
            success = false
            newHeight = maxHeight
        }
        layoutParams.height = newHeight
        requestLayout()
        return success
    }

    private fun invokeOnPrepared() {
        onPrepared()
    }

    /**
     * 初始化播放器
     */
    fun preparePlayer() {
        // A new MediaPlayer is created with the Surface current at the time of the call.
        // Preparation is asynchronous, and playback starts only in `handlePrepared`.
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(videoPath)
            mediaPlayer?.setSurface(surface)
            // 异步准备
            mediaPlayer?.prepareAsync()
            // 设置监听
            mediaPlayer?.setOnPreparedListener(onPreparedListener)
            mediaPlayer?.setOnErrorListener(onErrorListener)
            mediaPlayer?.setOnBufferingUpdateListener(onBufferingUpdateListener)
            mediaPlayer?.setOnVideoSizeChangedListener(onVideoSizeChangedListener)
            // 设置循环播放
            mediaPlayer?.isLooping = true

        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * These public listener objects wrap private handlers and are attached in `preparePlayer`.
     */
    val onPreparedListener = MediaPlayer.OnPreparedListener {
        handlePrepared(it)
    }

    val onErrorListener = MediaPlayer.OnErrorListener { mp, what, extra ->
        onError(mp, what, extra)
    }

    val onBufferingUpdateListener = MediaPlayer.OnBufferingUpdateListener { mp, percent ->
        onBufferingUpdate(mp, percent)
    }

    val onVideoSizeChangedListener = MediaPlayer.OnVideoSizeChangedListener { mp, width, height ->
        updateVideoSize(mp, width, height)
    }

    /**
     * Starts playback at full volume, then posts `onPrepared` so it runs from the view's message
     * queue after this callback returns.
     */
    private fun handlePrepared(mp: MediaPlayer) {
        mediaPlayer?.setVolume(1f, 1f)
        mediaPlayer?.start()
        post { invokeOnPrepared() }
    }

    private fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean = false

    private fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {}

    /**
     * Reads the size from the player rather than the callback arguments, then recomputes the
     * transform with it.
     */
    private fun updateVideoSize(mp: MediaPlayer, width: Int, height: Int) {
        videoWidth = mp.videoWidth
        videoHeight = mp.videoHeight
        updateTransform()
    }

    /**
     * Bounds are fixed at 250dp and 495dp. Applying the minimum is posted because a parent
     * normally assigns `layoutParams` after construction.
     */
    fun initHeights() {
        minHeight = DisplayUtils.dpToPx(250)
        maxHeight = DisplayUtils.dpToPx(495)
        targetHeight = minHeight
        post { applyMinHeight() }
    }

    private fun applyMinHeight() {
        layoutParams.height = minHeight
        requestLayout()
    }

    /**
     * Handles single-pointer events only; a null event has no pointer count of 1. A `lastTouchY`
     * of 0 means no earlier sample, so the first move only records its position. For example, a
     * previous rawY of 500 and a current rawY of 520 grow the height by 20.
     */
    fun handleTouch(ev: MotionEvent?): Boolean {
        var consumeTouch = false
        if (ev?.pointerCount == 1) {
            when (ev?.action) {
                MotionEvent.ACTION_MOVE -> {
                    val y = ev.rawY
                    if (lastTouchY != 0F && lastTouchY != y) {
                        val result = adjustHeightByDrag(y - lastTouchY)
                        if (result) {
                            dragging = true
                        }
                        consumeTouch = result
                    }
                    lastTouchY = y
                }

                MotionEvent.ACTION_UP -> {
                    lastTouchY = 0F
                    dragging = false
                    snapToNearestHeight()
                }
            }
        }
        // ACTION_UP is always consumed, even though `dragging` was just cleared above, and so is
        // every event during a drag.
        if (!consumeTouch && (dragging || ev?.action == MotionEvent.ACTION_UP)) {
            consumeTouch = true
        }
        return consumeTouch
    }

    private val snapThreshold = DisplayUtils.dpToPx(40)

    fun snapToNearestHeight() {
        // targetHeight records the last snap target. From min, release collapses back unless
        // pulled more than snapThreshold beyond min; from max, it collapses only when height +
        // threshold < maxHeight.
        val diff = layoutParams.height - minHeight
        // For example, with `snapThreshold` at 120 px and `minHeight` at 750, a release at 860
        // (diff 110) collapses and a release at 880 expands.
        if (targetHeight == minHeight) {
            animateHeight(diff <= snapThreshold)
        } else if (targetHeight == maxHeight) {
            animateHeight(layoutParams.height + snapThreshold < maxHeight)
        }
    }

    /**
     * Frees the SurfaceTexture and the MediaPlayer created for playback.
     */
    fun release() {
        surfaceTexture?.release()
        mediaPlayer?.release()
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Starts playback if `videoPath` was set before the texture existed.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        startPlaybackIfReady()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        updateTransform()
    }

    /**
     * Returning false tells TextureView not to free the texture itself; `release` frees it
     * instead.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    fun retryPlayback() {
        startPlaybackIfReady()
    }

    /**
     * 只在路径有效、Surface 可用且播放器未创建时启动播放器
     */
    fun startPlaybackIfReady() {
        // Returns early for a blank or null path, or when a player was already built.
        if (videoPath.isNullOrBlank() || mediaPlayer != null) return

        // Surface 尚不可用时等待 onSurfaceTextureAvailable 再启动
        val texture = getSurfaceTexture() ?: return
        surfaceTexture = texture
        surface = Surface(texture)

        preparePlayer()
    }

    /**
     * 高度吸附动画
     */
    fun animateHeight(toMin: Boolean) {
        val target = if (toMin) minHeight else maxHeight
        // Animates from the current height to the target over 250 ms. `targetHeight` is updated at
        // once rather than when the animation ends, so a release during the animation measures
        // from the new end.
        val animator = ObjectAnimator.ofInt(this, "viewHeight", layoutParams.height, target)
        animator.duration = 250
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        targetHeight = target
    }

    /**
     * 根据模式更新变换
     */
    fun updateTransform() {
        when (mVideoMode) {
            MODE_FIT -> applyFitTransform()
            MODE_CROP -> applyCropTransform()
        }
    }

    /**
     * 适配整个内容（信箱模式）
     */
    fun applyFitTransform() {
        // TextureView stretches the frame to the view by default. The pre-scale undoes that
        // stretch back to the video's own size, and the pre-translate centres it. The post-scale
        // about the view's centre then applies one uniform ratio.
        val scaleXRate = this.width.toFloat() / videoWidth.toFloat()
        val scaleYRate = this.height.toFloat() / videoHeight.toFloat()

        val matrix = Matrix()
        matrix.preTranslate(
            ((this.width - videoWidth) / 2).toFloat(),
            ((this.height - videoHeight) / 2).toFloat()
        )
        matrix.preScale(
            videoWidth.toFloat() / this.width.toFloat(),
            videoHeight.toFloat() / this.height.toFloat()
        )

        // Picks the smaller ratio so the whole frame fits. For example, a 1920x1080 video in a
        // 1080x750 view gives ratios 0.5625 and 0.694, so it is shown at 1080x607.5 with bars
        // above and below.
        if (scaleXRate >= scaleYRate) {
            matrix.postScale(
                scaleYRate,
                scaleYRate,
                (this.width / 2).toFloat(),
                (this.height / 2).toFloat()
            )
        } else {
            matrix.postScale(
                scaleXRate,
                scaleXRate,
                (this.width / 2).toFloat(),
                (this.height / 2).toFloat()
            )
        }
        setTransform(matrix)
        postInvalidate()
    }

    /**
     * 裁剪满屏（画面铺满，超出裁掉）
     */
    fun applyCropTransform() {
        // 计算缩放比例
        val scaleXRate = this.width.toFloat() / videoWidth.toFloat()
        val scaleYRate = this.height.toFloat() / videoHeight.toFloat()
        // 创建变换矩阵
        val matrix = Matrix()
        // 预先平移
        matrix.preTranslate(
            ((this.width - videoWidth) / 2).toFloat(),
            ((this.height - videoHeight) / 2).toFloat()
        )
        // 预先缩放
        matrix.preScale(
            videoWidth.toFloat() / this.width.toFloat(),
            videoHeight.toFloat() / this.height.toFloat()
        )
        // Picks the larger ratio so the frame covers the view. In the same 1080x750 example it
        // scales by 0.694 to about 1333x750, and the left and right edges are cut.
        if (scaleXRate <= scaleYRate) {
            matrix.postScale(
                scaleYRate,
                scaleYRate,
                (this.width / 2).toFloat(),
                (this.height / 2).toFloat()
            )
        } else {
            matrix.postScale(
                scaleXRate,
                scaleXRate,
                (this.width / 2).toFloat(),
                (this.height / 2).toFloat()
            )
        }
        setTransform(matrix)
        postInvalidate()
    }
}
