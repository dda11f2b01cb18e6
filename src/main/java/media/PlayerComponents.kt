/*
 * Builds one DefaultMediaSourceFactory from the application context on the first get and returns
 * that same factory on every later call.
 */
package media

import com.garrovia.chat.common.base.BaseApplication
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource

/** The media source factory the app's video views build their players with. */
object PlayerComponents {

    private val factory: MediaSource.Factory by lazy { DefaultMediaSourceFactory(BaseApplication.instance) }

    fun get(): MediaSource.Factory = factory
}
