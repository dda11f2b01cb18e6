/*
 * Plays a single video full screen on the image-viewer popup, with a FeedImageLoader as the player
 * and the bound layout as its control overlay. show configures one FeedVideo, the loader and the
 * source view, and onShow starts loading. The loader's callbacks drive the play icon, the title,
 * control visibility and a progress-polling coroutine held in job. Host pause and resume go to the
 * loader, dismissal releases it, and both dismissal and destruction cancel job.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.ui.FeedImageLoader
import app.ui.TimeFormatter
import app.ui.FeedVideo
import app.viewscope.DisplayUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.XPopupUtils
import databinding.VideoPopupBinding
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import res.R
import androidx.core.view.ViewCompat

open class VideoPopup(context: Context) : ImageViewerPopupView(context) {
    private var job: Job? = null

    override fun onCreate() {
        // This runs before super.onCreate and turns off light status-bar appearance, to match the
        // black background set below.
        XPopupUtils.context2Activity(this)?.apply {
            ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = false
        }
        super.onCreate()
        binding = VideoPopupBinding.bind(customView)
        // Top padding is the status bar height plus 10dp, so the content starts below the status
        // bar area.
        binding?.root?.setPadding(0, DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dpToPx(10), 0, 0)
        bgColor = Color.BLACK
        binding?.closeView?.setOnClickListener {
            dismiss()
        }

        val loader = imageLoader
        if (loader is FeedImageLoader) {
            loader.setOnTap {
                // A tap toggles the controls between visible and gone, and with no binding the tap
                // is ignored.
                val controls = binding?.controls ?: return@setOnTap
                controls.visibility = if (controls.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            loader.setOnPlayStateChanged {
                // When it is true, the icon becomes z2 and polling restarts; when it is false,
                // only the icon changes to B2, and any running poll continues.
                if (it) {
                    binding?.playButton?.setImageResource(R.drawable.z2)
                    changeProgress(loader.player ?: return@setOnPlayStateChanged)
                } else {
                    binding?.playButton?.setImageResource(R.drawable.B2)
                }
            }
            loader.setOnTitleChanged {
                binding?.titleView?.text = it
            }
            loader.setOnPlayerReady {
                // Once the player exists, playButton toggles playback and progress polling starts.
                if (imageLoader is FeedImageLoader) {
                    binding?.playButton?.setOnClickListener {
                        loader.togglePlay()
                    }
                    changeProgress(loader.player!!)
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        (imageLoader as FeedImageLoader).release()
        job?.cancel()
    }

    override fun getImplLayoutId() = R.layout.e1

    private var binding: VideoPopupBinding? = null

    override fun onDestroy() {
        super.onDestroy()
        // After this is set to null, late callbacks fall through the ?. calls and touch no views.
        binding = null
        job?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        imageLoader?.also {
            // runCatching swallows any failure, including a loader that is not a FeedImageLoader.
            runCatching { (it as FeedImageLoader).pause() }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        imageLoader?.also {
            runCatching { (it as FeedImageLoader).resume() }
        }
    }

    // Refreshes the progress views every 100 ms until playback reaches 100%
    private fun changeProgress(player: ExoPlayer) {
        job?.cancel()
        job = lifecycleScope.launch {
            var progressInt = 0
            if (player.duration != 0L) {
                // The percent is currentPosition * 100 / duration using integer division, so 30000
                // ms of 120000 ms gives 25 and the label shows 30 seconds. With a duration of 0,
                // nothing updates and the loop keeps waiting.
                progressInt = player.currentPosition.times(100).div(player.duration).toInt()
                binding?.progressBar?.progress = progressInt
                binding?.timeView?.text = TimeFormatter.format((player.currentPosition / 1000).toInt())
            }
            // Reaching exactly 100 ends the loop; otherwise it waits 100 ms and calls itself
            // again, which replaces job.
            if (progressInt == 100) {
                return@launch
            }
            delay(100)
            changeProgress(player)
        }
    }

    override fun onShow() {
        super.onShow()
        // Loading is posted so that it runs after the current show pass on the UI thread.
        post {
            (imageLoader as FeedImageLoader).load()
        }
    }

    companion object {
        /**
         * Returns the popup it has shown. Because of isDestroyOnDismiss, onDestroy follows each
         * dismissal, and updateSrcView is posted so that it runs after the current UI message.
         */
        fun show(context: Context, video: String, videoFirst: String, srcView: ImageView): VideoPopup {
            return VideoPopup(context).also {
                it.setImageUrls(listOf(FeedVideo(video, videoFirst)))
                it.isShowIndicator(false)
                it.isShowSaveButton(false)
                it.setXPopupImageLoader(FeedImageLoader(true))
                it.post {
                    it.updateSrcView(srcView)
                }
                XPopup.Builder(context)
                    .navigationBarColor(Color.BLACK)
                    .isLightNavigationBar(true)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .asCustom(it)
                    .show()
            }
        }
    }
}
