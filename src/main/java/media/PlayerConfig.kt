/*
 * Gives the players a LoadControl with short buffer limits.
 */
package media

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl

/** The players' buffering: short buffers, so a banner or feed video starts quickly. */
object PlayerConfig {
    private const val MIN_BUFFER_MS = 2_000
    private const val MAX_BUFFER_MS = 10_000
    private const val PLAYBACK_BUFFER_MS = 500
    private const val REBUFFER_MS = 1_000

    /**
     * Each call builds a new LoadControl. Playback starts once 500 ms is buffered and resumes
     * after a stall at 1 s, while the buffer is kept between 2 s and 10 s ahead.
     */
    @JvmStatic
    fun loadControl(): LoadControl = DefaultLoadControl.Builder()
        .setBufferDurationsMs(MIN_BUFFER_MS, MAX_BUFFER_MS, PLAYBACK_BUFFER_MS, REBUFFER_MS)
        .build()
}
