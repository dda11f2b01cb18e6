/*
 * Supplies pages for a fullscreen XPopup image viewer of user banners: a banner with a bgVideo
 * gets an ExoPlayer page that shows the first-frame image until video renders, and other banners
 * get the base image page. The shared player is paused on pause; on resume its mute state is
 * reapplied and it plays again if it is already ready.
 */
package app.banner

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.databinding.VideoBannerBinding
import app.ui.BaseBannerProvider
import app.user.UserManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.UserDetailBanner

class UserBannerProvider : BaseBannerProvider(false) {
    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.let {
            // Muting is recomputed on every resume from hasPendingOrSynced, the same rule used
            // when the video view is created.
            it.volume = if (UserManager.instance.hasPendingOrSynced()) 0f else 1f
            if (it.playbackState == Player.STATE_READY) {
                it.play()
            }
        }
    }

    private fun createVideoView(bean: UserDetailBanner, popupView: ImageViewerPopupView): View {
        val binding = VideoBannerBinding.inflate(LayoutInflater.from(popupView.context), null, false)
        // 初始显示第一帧图片
        binding.ivVideoFirst.loadImage(bean.image)
        // If player is still null after initPlayer, the run block is skipped and the view shows
        // only the first-frame image.
        initPlayer(popupView.context)
        player?.run {
            binding.playerView.player = this
            // Playback is not started here; onResume calls play() once the player is in
            // STATE_READY.
            playWhenReady = false
            volume = if (UserManager.instance.hasPendingOrSynced()) 0f else 1f
            addListener(VideoPlayerListener(binding))
            onReady?.invoke()
        }
        return binding.root
    }

    override fun loadImage(uri: Any, snapshot: PhotoView, view: ImageView?) {
        if (uri is UserDetailBanner) {
            Glide.with(snapshot)
                .load(uri.image)
                .override(Target.SIZE_ORIGINAL)
                .into(snapshot)
        }
    }

    override fun createView(
        position: Int,
        bean: Any,
        popupView: ImageViewerPopupView,
        snapshot: PhotoView?,
        progressBar: ProgressBar
    ): View {
        val banner = bean as UserDetailBanner
        return if (banner.bgVideo != null) {
            createVideoView(banner, popupView)
        } else {
            createImageView(position, banner.image, popupView, snapshot, progressBar)
        }
    }
}
