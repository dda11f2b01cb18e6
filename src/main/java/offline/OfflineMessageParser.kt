/*
 * Returns null when there is no intent or no "ext" string. It also returns null when the string
 * fails to parse, because runCatching turns the parse exception into null.
 */
package offline

import android.content.Intent
import com.google.gson.Gson

/**
 * Reads the payload that an offline push leaves in the launch intent: the "ext" extra, a JSON
 * object whose "router" is the link to open.
 */
object OfflineMessageParser {
    /**
     * Every property has a default, so Kotlin gives the class a no-arg constructor. A JSON object
     * without "router" leaves router null.
     */
    class OfflineMessage(val router: String? = null)

    fun parse(intent: Intent?): OfflineMessage? {
        val ext = intent?.getStringExtra("ext") ?: return null
        return runCatching { Gson().fromJson(ext, OfflineMessage::class.java) }.getOrNull()
    }
}
