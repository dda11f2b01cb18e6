/*
 * A clickable text span that passes a non-empty url to Router.navigate when tapped and colors its
 * text.
 */
package app.ui2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.user.Router
import com.garrovia.chat.common.base.BaseApplication
import res.R

class LinkSpan constructor(val url:String?, val color:Int = 0) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (!url.isNullOrEmpty()) {
            Router.navigate(url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // A color of 0 selects the default link color without underline; a nonzero resource id is
        // used and also underlines the text.
        val color = if (this.color == 0) R.color.linkColor else this.color
        ds.color = BaseApplication.instance.getColor(color)
        ds.isUnderlineText = this.color != 0
    }
}
