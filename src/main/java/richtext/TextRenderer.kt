/*
 * Sets text on a TextView, either unchanged or, when bold is asked for, copied into a builder
 * carrying one bold StyleSpan over its whole length.
 */
package richtext

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.widget.TextView

/** Puts a chat text into a text view (emoji are plain characters and need no images). */
object TextRenderer {
    fun render(textView: TextView, text: CharSequence, isBold: Boolean) {
        if (!isBold) {
            textView.text = text
            return
        }
        val ssb = SpannableStringBuilder(text)
        ssb.setSpan(StyleSpan(Typeface.BOLD), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = ssb
    }
}
