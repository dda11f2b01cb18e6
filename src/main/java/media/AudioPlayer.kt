/*
 * Plays one looping raw sound at a time through a single shared instance. play always stops and
 * releases the current MediaPlayer before it starts the next one, and playing tells callers which
 * resource is active.
 */
package media

import android.media.MediaPlayer
import androidx.annotation.RawRes
import com.garrovia.chat.common.base.BaseApplication

/** Plays one looping sound of the app's raw resources at a time (the call's ringback tone). */
class AudioPlayer private constructor() {
    private var player: MediaPlayer? = null

    /** The sound playing now, or null. */
    @RawRes
    var playing: Int? = null
        private set

    fun play(@RawRes resId: Int) {
        stop()
        playing = resId
        player = runCatching {
            // MediaPlayer.create can return null or throw. Either way player ends up null, while
            // playing still holds resId.
            MediaPlayer.create(BaseApplication.instance, resId)?.apply {
                isLooping = true
                start()
            }
        }.getOrNull()
    }

    fun stop() {
        playing = null
        player?.let {
            runCatching {
                it.stop()
                // Failures from stop or release are swallowed, and player is cleared afterwards in
                // every case.
                it.release()
            }
        }
        player = null
    }

    companion object {
        private val shared by lazy { AudioPlayer() }

        @JvmStatic
        fun getInstance(): AudioPlayer = shared
    }
}
