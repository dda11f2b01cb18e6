/*
 * Lets one span both style and handle its stretch of text. updateDrawState recolours it and drops
 * the underline a ClickableSpan draws by default, and onClick hands the tap to the given action.
 */
package app.viewscope

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * A tappable part of a text: the first occurrence of [text] is drawn in [color], without underline,
 * and a tap runs [action]. Laid over a TextView's text by setClickableText.
 */
class ClickSpan(
    @ColorInt val color: Int,
    val text: String,
    private val action: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
