/*
 * Wraps the system ClipboardManager for reading and writing plain text.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** The system clipboard: its text, and copying a text onto it. */
object ClipboardUtils {
    fun getText(context: Context): CharSequence? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip ?: return null
        // Only the first item is read; coerceToText also turns URI or intent items into text.
        return if (clip.itemCount > 0) clip.getItemAt(0).coerceToText(context) else null
    }

    fun copyText(context: Context?, text: String) {
        // A null context or a missing service copies nothing, silently.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
