/*
 * Shows each banner entry as one full-size picture in a com.youth.banner carousel and opens the
 * entry's url when it is tapped. The library asks onCreateHolder for a bare ImageView, which is
 * itself the holder's item view. onBindView then loads the entry's picture, with rounded corners
 * only when rounded is set, and replaces the tap action so a reused view acts on its current
 * entry.
 */
package banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.user.AppNavigator
import app.viewscope.dpToPx
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.BannerBean

/** The banners' pictures ([rounded]: with rounded corners); a tap opens the banner's page. */
class BannerAdapter(list: List<BannerBean>, private val rounded: Boolean) :
    com.youth.banner.adapter.BannerAdapter<BannerBean, BannerAdapter.Holder>(list) {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // CENTER_CROP keeps the picture's aspect ratio and crops whatever overflows, so each
            // page is filled.
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return Holder(image)
    }

    override fun onBindView(holder: Holder, data: BannerBean, position: Int, size: Int) {
        // Passes 8 dp, converted to pixels, when rounded is true, and 0 otherwise.
        holder.image.loadImage(data.pic, if (rounded) 8.dpToPx() else 0)
        holder.image.setOnClickListener {
            // A null or empty url makes the tap do nothing.
            if (!data.url.isNullOrEmpty()) AppNavigator.openWebPage(data.url)
        }
    }
}
