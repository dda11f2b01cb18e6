/*
 * A single shared instance that stores nothing itself. On each access it reads the last
 * recording's path and length from audio.AudioPlayer's shared instance, and it asks UserManager
 * whether recording is blocked.
 */
package message

import app.user.UserManager
import audio.AudioPlayer

/** The chat's last voice recording (its file and length) and whether recording may start. */
class RecordGuard private constructor() {
    val filePath: String?
        get() = AudioPlayer.getInstance().recordPath

    /** Seconds. */
    val duration: Int
        get() = AudioPlayer.getInstance().recordDuration()

    /** A call holds the microphone. */
    fun isBlocked(): Boolean = UserManager.instance.isRecordBlocked()

    companion object {
        val instance: RecordGuard by lazy { RecordGuard() }
    }
}
