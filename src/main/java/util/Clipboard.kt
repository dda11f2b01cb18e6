package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts text on the clipboard (nothing for null). */
fun Context.copyToClipboard(text: String?) {
    if (text == null) return
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
}
