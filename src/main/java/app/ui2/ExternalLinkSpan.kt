/*
 * A clickable text span that passes a non-empty url to Router.openExternalLink when tapped and
 * colors its text.
 */
package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.user.Router
import com.garrovia.chat.common.base.BaseApplication
import res.R

class ExternalLinkSpan constructor(val url:String?, val color:Int = 0) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (!url.isNullOrEmpty()) {
            Router.openExternalLink(url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // A color of 0 selects the default link color resource with no underline; any other value
        // is used as a color resource id and also turns on the underline.
        val color = if (this.color == 0) R.color.linkColor else this.color
        ds.color = BaseApplication.instance.getColor(color)
        ds.isUnderlineText = this.color != 0
    }
}
