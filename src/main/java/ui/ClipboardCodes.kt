/*
 * Takes the first clip item, coerces it to text and returns its first six digits in a row. It
 * returns null if any step finds nothing.
 */
package ui

import android.content.ClipboardManager
import android.content.Context

/** Reads an SMS code that the user copied: the first run of six digits in the clipboard's text. */
object ClipboardCodes {
    private val CODE = Regex("\\d{6}")

    fun readCode(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        val text = clip.getItemAt(0).coerceToText(context)?.toString() ?: return null
        // Longer digit runs still match: 12345678 yields 123456.
        return CODE.find(text)?.value
    }
}
