/*
 * Sizes and fills a list avatar once its bitmap arrives: the view becomes half the screen wide,
 * its height follows the image's aspect ratio, and a failed load falls back to a fixed height.
 */
package app.avatar

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.viewscope.dpToPx
import app.viewscope.getScreenWidth

class AvatarTarget(private val holder: AvatarAdapter.AvatarViewHolder) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // 动态调整ImageView大小
        val imageWidth = resource.width  // 图片宽度
        val imageHeight = resource.height  // 图片高度

        val imageView = holder.binding.ivHead
        val params = imageView.layoutParams
        params.width = imageView.context.getScreenWidth() / 2
        // Height keeps the aspect ratio, e.g. a 1080 px screen gives width 540 and a 600x900 image
        // gives 540 * 900 / 600 = 810 px; the view at adapter position 0 gets 100 dp more.
        params.height = params.width * imageHeight / imageWidth +
                if (holder.bindingAdapterPosition == 0) 100.dpToPx() else 0
        imageView.layoutParams = params
        imageView.setImageBitmap(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        val imageView = holder.binding.ivHead
        val params = imageView.layoutParams
        params.width = imageView.context.getScreenWidth() / 2
        params.height = 250.dpToPx()
        imageView.layoutParams = params
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
