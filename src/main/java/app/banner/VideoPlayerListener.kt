/*
 * Toggles the video banner's first-frame image: it is hidden once video renders a frame and shown
 * again whenever the player drops to idle.
 */
package app.banner

import android.view.View
import app.databinding.VideoBannerBinding
import com.google.android.exoplayer2.Player

class VideoPlayerListener(private val binding: VideoBannerBinding) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_IDLE) {
            binding.ivVideoFirst.visibility = View.VISIBLE
        }
    }

    override fun onRenderedFirstFrame() {
        binding.ivVideoFirst.visibility = View.GONE
    }
}
