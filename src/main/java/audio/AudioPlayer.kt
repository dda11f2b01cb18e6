package audio

import android.media.MediaPlayer

/** The app's one voice player (voice messages and voice signs); the profile banner pauses it. */
class AudioPlayer private constructor() {
    private var player: MediaPlayer? = null

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    fun pause() {
        if (isPlaying) player?.pause()
    }

    companion object {
        private val shared by lazy { AudioPlayer() }

        @JvmStatic
        fun instance(): AudioPlayer = shared
    }
}
