/*
 * The %02x format keeps leading zeros and formats each signed byte as unsigned, so byte -1 becomes
 * "ff".
 */
package app.ui

import java.security.MessageDigest

object HashUtil {
    /** MD5 of the UTF-8 bytes, as 32 lower-case hex characters. */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
