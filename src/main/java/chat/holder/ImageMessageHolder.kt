/*
 * Shows an image chat message as a thumbnail sized to the picture's aspect ratio, and handles taps
 * on it. bindContent passes only types 32 and 33 to bindImage. bindImage sizes the view with
 * computeLayoutParams, loads the image through Glide and wires the click handlers. The load
 * outcome is kept as a view tag, so a tap after a failed load retries it before the listener is
 * told.
 */
package chat.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMMessage
import com.garrovia.chat.common.extension.loadImage
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener
import resource.R

class ImageMessageHolder(view: View) : ChatMessageHolder(view) {
    private var ivImage: ImageView? = null

    private val maxSize = DisplayUtils.dpToPx(140f)
    private val padding = DisplayUtils.dpToPx(8f)
    /**
     * View tag key holding the last load result: 1 after a failure, 0 after a success.
     */
    private val tagKey = R.id.image

    override val layoutId: Int
        get() = R.layout.image_message

    override fun getBubbleBackgroundRes(isSelf: Boolean): Int = 0

    override fun bindContent(msgInfo: ImMessageInfo?, position: Int) {
        // ivImage stays null until initView runs, and then nothing is bound.
        if (msgInfo == null || ivImage == null) {
            return
        }
        if (msgInfo.msgType == 32 || msgInfo.msgType == 33) {
            bindImage(msgInfo, position)
        }
    }

    //计算item尺寸
    fun computeLayoutParams(params: ViewGroup.LayoutParams, msg: ImMessageInfo): ViewGroup.LayoutParams {
        // A zero dimension leaves the params unchanged, which also keeps the divisions below from
        // dividing by zero.
        if (msg.imgWidth == 0 || msg.imgHeight == 0) {
            return params
        }
        // The longer side is set to maxSize and the other scales with integer division; e.g. with
        // maxSize 420 px a 400x200 image gets 420x210 and a 300x600 image gets 210x420.
        if (msg.imgWidth > msg.imgHeight) {
            // 宽图
            params.width = maxSize
            params.height = params.width * msg.imgHeight / msg.imgWidth
        } else if (msg.imgWidth < msg.imgHeight) {
            // 长图
            params.width = maxSize * msg.imgWidth / msg.imgHeight
            params.height = maxSize
        } else {
            params.height = maxSize
            params.width = maxSize
        }
        return params
    }

    fun loadImage(message: V2TIMMessage) {
        if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            for (item in message.imageElem.imageList) {
                // Each entry of type 1 in the list starts a load into the same view.
                if (item.type == 1) {
                    val url = item.url
                    val requestListener = object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            ivImage?.setTag(tagKey, 0)
                            // Returning false lets Glide still deliver the result to the view.
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            ivImage?.setTag(tagKey, 1)
                            return false
                        }
                    }
                    ivImage?.loadImage(url, padding, requestListener) { placeholder(R.drawable.imagePlaceholder) }
                }
            }
        }
    }

    override fun initView() {
        ivImage = contentView?.findViewById(R.id.image)
    }

    fun bindImage(msgInfo: ImMessageInfo, position: Int) {
        // Sized before the null check below, so the view keeps the computed size even when there
        // is no message to load.
        ivImage!!.layoutParams = computeLayoutParams(ivImage!!.layoutParams, msgInfo)
        val message = msgInfo.timMessage ?: return
        loadImage(message)
        ivImage?.setOnSingleClickListener {
            if (ivImage?.getTag(tagKey) == 1) {
                loadImage(message)
            }
            //处理点击事件
            listener?.onImageClick(ivImage, position, msgInfo)
        }
        ivImage?.setOnLongClickListener { view ->
            listener?.onImageLongClick(view, position, msgInfo)
            // Consumes the long press so the same touch does not also fire the click handler.
            return@setOnLongClickListener true
        }
    }
}
