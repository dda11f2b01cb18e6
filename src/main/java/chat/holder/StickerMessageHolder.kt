/*
 * Shows a sticker message's picture in the image layout, with the bubble background resource set
 * to 0.
 */
package chat.holder

import android.view.View
import android.widget.ImageView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.ImMessageInfo
import resource.R

/** A sticker: the custom message's picture, without a bubble. */
class StickerMessageHolder(view: View) : ChatMessageHolder(view) {
    private var image: ImageView? = null

    override val layoutId: Int
        get() = R.layout.image_message

    /**
     * The same 0 is returned for sent and received stickers, since isSelf is not read.
     */
    override fun getBubbleBackgroundRes(isSelf: Boolean): Int = 0

    override fun initView() {
        image = contentView?.findViewById(R.id.image)
    }

    override fun bindContent(message: ImMessageInfo?, pos: Int) {
        image?.loadImage(message?.customBean?.image)
    }
}
